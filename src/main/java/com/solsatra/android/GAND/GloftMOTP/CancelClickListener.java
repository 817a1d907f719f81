/*
 * Click listener that answers a press on any dialog button by calling onUserCancel on the callback
 * of the DialogController's dialogTask.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private DialogController parent;

    CancelClickListener(DialogController parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.dialogTask.callback.onUserCancel();
    }
}
