/*
 * Holds the ActionCallback that CallbackClickListener and CallbackCancelListener notify when the
 * user cancels.
 */
package com.solsatra.android.GAND.GloftMOTP;

final class CallbackRunnable implements Runnable {
    final ActionCallback callback;

    CallbackRunnable(UpdateSession updater, ActionCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
