/*
 * Started on a worker thread by AutoUpdater.startDownload, it sets up an UpdateSession for a
 * download link and shows the update dialog. It switches to sensor landscape once and takes the
 * link from its argument or from the saved preference. It then passes the session and a
 * DownloadCallback either to a DialogTask thread or to ShowDialogTask on the UI thread.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.WrapperConfig;

import javax.microedition.midlet.MIDlet;

final class DownloadTask implements Runnable {
    private String url;

    DownloadTask(String url) {
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (!MIDlet.wrapperOptionSix && WrapperConfig.sensorLandscape) {
                MIDlet.currentMidlet.handleCommand("SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                MIDlet.wrapperOptionSix = true;
            }
        } catch (Exception e) {
        }
        UpdateSession updater = new UpdateSession(MIDlet.currentMidlet, true);
        String queryURL = this.url;
        // A blank argument falls back to the saved link. Text before the first "http" is dropped,
        // and a link without "http" makes substring throw.
        if (AutoUpdater.isBlank(this.url)) {
            queryURL = AutoUpdater.getDownloadLink();
        }
        String downloadLink = queryURL.substring(queryURL.indexOf("http"));
        DownloadCallback callback = new DownloadCallback(this);
        updater.downloadUrl = downloadLink.replaceAll("\n", "");
        if (AppHelper.isOnUiThread()) {
            // On API 30 and later, when install permission is missing, the unknown-sources
            // settings screen for this package is opened before the dialog thread starts.
            if (Build.VERSION.SDK_INT >= 30 && !AppHelper.getContext().getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(Uri.parse("package:" + AppHelper.getContext().getApplicationContext().getPackageName()));
                UpdateSession.activity.startActivity(intent);
            }
            Thread thread = new Thread(new DialogTask(updater, callback));
            thread.setPriority(7);
            thread.start();
            return;
        }
        UpdateSession.activity.runOnUiThread(new ShowDialogTask(updater, callback));
    }
}
