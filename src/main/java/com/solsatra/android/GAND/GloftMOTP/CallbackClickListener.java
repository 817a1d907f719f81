/*
 * Dialog click listener that treats a press on any button as a user cancel and passes it to the
 * CallbackRunnable's ActionCallback.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;

final class CallbackClickListener implements DialogInterface.OnClickListener {
    private CallbackRunnable task;

    CallbackClickListener(CallbackRunnable task) {
        this.task = task;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.task.callback.onUserCancel();
    }
}
