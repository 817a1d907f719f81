/*
 * Single-shot task that sends message 0 to the script loader's handler when one exists.
 */
package com.callazo.tracking;

final class TickRunnable implements Runnable {
    @Override
    public final void run()
    {
        if (ScriptLoader.handler != null) {
            ScriptLoader.handler.sendEmptyMessage(0);
        }
    }
}
