/*
 * Cancel listener that passes a dialog cancellation to onUserCancel on the callback of the owning
 * DialogController's dialogTask.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private DialogController parent;

    CancelListener(DialogController parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.parent.dialogTask.callback.onUserCancel();
    }
}
