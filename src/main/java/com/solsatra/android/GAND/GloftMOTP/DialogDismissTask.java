/*
 * Dismisses the UpdateSession's dialog and clears the reference. Any exception, including the one
 * from an already cleared dialog, is swallowed, so a repeated run has no effect.
 */
package com.solsatra.android.GAND.GloftMOTP;

final class DialogDismissTask implements Runnable {
    private UpdateSession updater;

    DialogDismissTask(UpdateSession updater) {
        this.updater = updater;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.updater.dialog.dismiss();
            this.updater.dialog = null;
        } catch (Exception e) {
        }
    }
}
