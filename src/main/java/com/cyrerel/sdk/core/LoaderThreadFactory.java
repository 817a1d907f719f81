package com.cyrerel.sdk.core;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the status poller's thread a daemon, since the poller loops for as long as the process
 * lives.
 */
final class LoaderThreadFactory implements ThreadFactory {
    LoaderThreadFactory(ConfigLoader loader) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
