package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.midlet.MIDlet;

/**
 * One update download: the link, the progress dialog that shows it, and the saved package that is
 * handed to the installer.
 */
public class UpdateSession {
    /** The activity that shows the update dialogs and starts the installer. */
    public static Activity activity;
    /** The language code of the update texts, as AutoUpdater.setCountry stores it. */
    public static String country;
    javax.microedition.b.s dialog;
    String downloadUrl;
    final boolean showProgress;

    UpdateSession(MIDlet midlet, boolean showProgress) {
        activity = midlet;
        this.showProgress = showProgress;
    }

    /**
     * Saves the package at downloadUrl in dir, under AutoUpdater's package file name (which
     * downloadApk removes before a new download), then opens it with the installer. The dialog,
     * once shown, follows the bytes read. Returns false when the download fails or the user cancelled it (callback may be null).
     */
    boolean fetch(File dir, DownloadCallback callback) {
        File file = new File(dir, AutoUpdater.packageFileName());
        try {
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(this.downloadUrl).openConnection();
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                in.close();
                conn.disconnect();
                throw e;
            }
            byte[] buf = new byte[8192];
            int done = 0;
            try {
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (callback != null && callback.cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (this.dialog != null && total > 0) {
                        this.dialog.setProgress((int) (done * 100L / total));
                    }
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            if (callback != null && callback.cancelled) {
                file.delete();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return true;
    }
}
