/*
 * Config backed by process-wide static state. The first instance starts a single-thread executor
 * and submits a status poller, whose callback writes the shared mode and notifies the shared
 * listener queue. The mode reads OFF until the poller reports otherwise.
 */
package com.cyrerel.sdk.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

final class ConfigLoader implements Config {
    private static final AtomicReference executorRef = new AtomicReference();
    static final Queue listeners = new ConcurrentLinkedQueue();
    static volatile Mode mode = Mode.OFF;

    ConfigLoader() {
        if (executorRef.get() == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(new LoaderThreadFactory(this));
            // compareAndSet lets only one of several racing constructors submit the poller; any
            // losing executor is left unused.
            if (executorRef.compareAndSet(null, executor)) {
                ((ExecutorService) executorRef.get()).submit(new StatusPoller("GLFT", new ConfigCallback(this), (byte) 0));
            }
        }
    }

    @Override
    public final Mode getMode() {
        return mode;
    }

    @Override
    public final void addListener(Listener listener) {
        listeners.add(listener);
    }
}
