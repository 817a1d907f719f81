/*
 * Sets the Android thread priority of whichever thread runs it, then runs the wrapped task on that
 * same thread.
 */
package com.google.android.gms.ads.internal.mediation;

final class vv implements Runnable {
    private final Runnable aih;
    private final int aQx;

    public vv(Runnable runnable, int threadPriority) {
        this.aih = runnable;
        this.aQx = threadPriority;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.aQx);
        this.aih.run();
    }
}
