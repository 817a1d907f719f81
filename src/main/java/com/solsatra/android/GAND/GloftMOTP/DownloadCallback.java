package com.solsatra.android.GAND.GloftMOTP;

/**
 * The update dialog's callback: a cancel by the user stops the download at its next read.
 */
final class DownloadCallback implements ActionCallback {
    volatile boolean cancelled = false;

    DownloadCallback(DownloadTask task) {
    }

    @Override
    public final void onFinish() {
        // The installer has the package now; the game keeps running until it replaces it.
    }

    @Override
    public final void onUserCancel() {
        this.cancelled = true;
    }
}
