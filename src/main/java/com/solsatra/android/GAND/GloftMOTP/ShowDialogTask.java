package com.solsatra.android.GAND.GloftMOTP;

/**
 * Posted to the UI thread by DownloadTask; starts the download with its dialog from there.
 */
final class ShowDialogTask implements Runnable {
    private final UpdateSession updater;
    private final DownloadCallback callback;

    ShowDialogTask(UpdateSession updater, DownloadCallback callback) {
        this.updater = updater;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Thread thread = new Thread(new DialogTask(this.updater, this.callback));
        thread.setPriority(7);
        thread.start();
    }
}
