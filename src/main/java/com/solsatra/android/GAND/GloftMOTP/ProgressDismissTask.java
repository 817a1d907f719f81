/*
 * Dismisses the dialog of the DialogTask's UpdateSession and clears the reference; exceptions are
 * swallowed, so a run with no open dialog does nothing.
 */
package com.solsatra.android.GAND.GloftMOTP;

final class ProgressDismissTask implements Runnable {
    private DialogTask dialogTask;

    ProgressDismissTask(DialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.dialogTask.updater.dialog.dismiss();
            this.dialogTask.updater.dialog = null;
        } catch (Exception e) {
        }
    }
}
