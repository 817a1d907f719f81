/*
 * Repeating task: each run requests a walk and reposts itself 100 ms later, until the handler is
 * dropped.
 */
package com.callazo.tracking;

final class WalkTicker implements Runnable {
    @Override
    public final void run()
    {
        if (ViewTreeTracker.handler != null) {
            ViewTreeTracker.handler.sendEmptyMessage(0);
            ViewTreeTracker.handler.postDelayed(ViewTreeTracker.tickRunnable, 100);
        }
    }
}
