// Stand-in for the ads SDK's settable future.
package com.google.android.gms.d;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Only the first B or cancel settles the value and wakes waiting threads; later calls do nothing.
 * cancel ignores its interrupt flag, and get throws CancellationException once the future is
 * cancelled.
 */
public class sk implements sq {
    final sr aOg = new sr();
    private Object value;
    private boolean done;
    private boolean cancelled;

    public final synchronized void B(Object value) {
        if (done) {
            return;
        }
        this.value = value;
        done = true;
        notifyAll();
        aOg.uH();
    }

    @Override
    public final synchronized boolean cancel(boolean interrupt) {
        if (done) {
            return false;
        }
        done = cancelled = true;
        notifyAll();
        aOg.uH();
        return true;
    }

    @Override
    public final void d(Runnable r) {
        aOg.d(r);
    }

    @Override
    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final synchronized boolean isDone() {
        return done;
    }

    @Override
    public final synchronized Object get() throws InterruptedException {
        while (!done) {
            wait();
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return value;
    }

    @Override
    public final synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return value;
    }
}
