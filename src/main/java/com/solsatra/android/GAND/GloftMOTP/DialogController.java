package com.solsatra.android.GAND.GloftMOTP;

import javax.microedition.midlet.MIDlet;

/**
 * Shows the download's progress dialog on the UI thread; its cancel button, the back key and a
 * touch outside all cancel the download.
 */
final class DialogController implements Runnable {
    final DialogTask dialogTask;

    DialogController(DialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        javax.microedition.b.s dialog = new javax.microedition.b.s(UpdateSession.activity);
        dialog.setTitle(MIDlet.getProperty(UpdateSession.activity, "MIDlet-Name"));
        dialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setButton(-2, UpdateSession.activity.getString(android.R.string.cancel), new CancelClickListener(this));
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
        this.dialogTask.updater.dialog = dialog;
    }
}
