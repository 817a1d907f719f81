package com.solsatra.android.GAND.GloftMOTP;

/**
 * The update download on a worker thread: the progress dialog is shown on the UI thread while the
 * package is saved in the app's download folder and handed to the installer.
 */
final class DialogTask implements Runnable {
    final UpdateSession updater;
    final DownloadCallback callback;

    DialogTask(UpdateSession updater, DownloadCallback callback) {
        this.updater = updater;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.updater.showProgress) {
            UpdateSession.activity.runOnUiThread(new DialogController(this));
        }
        boolean done = this.updater.fetch(UpdateSession.activity.getExternalFilesDir("download"), this.callback);
        UpdateSession.activity.runOnUiThread(new ProgressDismissTask(this));
        if (done) {
            this.callback.onFinish();
        }
    }
}
