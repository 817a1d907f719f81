package com.solsatra.android.GAND.GloftMOTP;

import java.io.File;

import javax.microedition.midlet.MIDlet;

/**
 * AutoUpdater.downloadApk's download: saves the package in DownloadConfig.downloadDir without a
 * dialog and hands it to the installer.
 */
final class DownloadApkTask implements Runnable {
    private final String downloadLink;

    DownloadApkTask(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UpdateSession session = new UpdateSession(MIDlet.currentMidlet, false);
        session.downloadUrl = this.downloadLink;
        session.fetch(new File(DownloadConfig.downloadDir), null);
    }
}
