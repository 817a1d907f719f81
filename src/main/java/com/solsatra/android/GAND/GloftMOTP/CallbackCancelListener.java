/*
 * Dialog cancel listener that passes a cancellation to the ActionCallback of the given
 * CallbackRunnable by calling onUserCancel.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;

final class CallbackCancelListener implements DialogInterface.OnCancelListener {
    private CallbackRunnable task;

    CallbackCancelListener(CallbackRunnable task) {
        this.task = task;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.task.callback.onUserCancel();
    }
}
