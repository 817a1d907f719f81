/*
 * Keeps static state for the in-app updater and starts its background work. It caches SIM and
 * network operator details, and stores a download link and an update status in the AUTOUPDATE
 * preferences. Each preference key ends with the MIDlet-Version property, so values saved under
 * one version are not seen by another. startDownload hands a link to DownloadTask, which shows the
 * update dialog. downloadApk prepares the download folder, deletes an earlier package file and
 * throttles DownloadApkTask launches.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.solsatra.android.wrapper.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.midlet.MIDlet;

public class AutoUpdater {
    static boolean isRoaming;
    static String networkCountryIso;
    static String networkOperatorName;
    static String simCountryIso;
    static String simOperatorName;
    public static boolean updateRequired = false;
    static int status = -6;
    static String lastMessage = "";
    private static long lastDownloadTime = 0;
    public static boolean ready = false;
    static String networkOperator = null;
    static String simOperator = null;

    /**
     * Counts null, empty text, whitespace-only text and the literal text "null" as blank;
     * DownloadTask uses it to decide whether to fall back to the saved link.
     */
    static boolean isBlank(String s) {
        return s == null || s.length() == 0 || s.equals("null") || s.trim().length() == 0;
    }

    /**
     * Each operator field is read from TelephonyManager only while it is null, so later calls keep
     * the first reading. An empty reading is replaced by the SIM state text, so a device without a
     * SIM stores "SIM_ABSENT". Country ISO codes are cached the same way but are not replaced when
     * empty.
     */
    public static void readSimInfo() {
        TelephonyManager tm = (TelephonyManager) AppHelper.getContext().getSystemService("phone");
        String sim_state = "SIM_ERROR_UNKNOWN";
        switch (tm.getSimState()) {
            case 1:
                sim_state = "SIM_ABSENT";
                break;
            case 2:
                sim_state = "SIM_PIN_REQUIRED";
                break;
            case 3:
                sim_state = "SIM_PUK_REQUIRED";
                break;
        }
        if (networkOperator == null) {
            networkOperator = tm.getNetworkOperator();
        }
        if (networkOperator.trim().length() == 0) {
            networkOperator = sim_state;
        }
        if (networkOperatorName == null) {
            networkOperatorName = tm.getNetworkOperatorName();
        }
        if (networkOperatorName.trim().length() == 0) {
            networkOperatorName = sim_state;
        }
        if (simOperator == null) {
            simOperator = tm.getSimOperator();
        }
        if (simOperator.trim().length() == 0) {
            simOperator = sim_state;
        }
        if (simOperatorName == null) {
            simOperatorName = tm.getSimOperatorName();
        }
        if (simOperatorName.trim().length() == 0) {
            simOperatorName = sim_state;
        }
        if (networkCountryIso == null) {
            networkCountryIso = tm.getNetworkCountryIso();
        }
        if (simCountryIso == null) {
            simCountryIso = tm.getSimCountryIso();
        }
        // Unlike the cached fields, roaming is read again on every call.
        isRoaming = tm.isNetworkRoaming();
    }

    public static boolean paused = false;

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }

    /**
     * The key includes the running version, so getDownloadLink finds this link only under that
     * same version.
     */
    public static void saveDownloadLink(String url) {
        AppHelper.setPreference("PREFERENCE_DOWNLOAD_LINK" + MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Version"), url, "AUTOUPDATE");
    }

    /**
     * Decodes the stream as UTF-8 and joins the lines with no separator, so "a\nb" becomes "ab". A
     * null stream yields "". A read error is printed and the text read so far is returned, and a
     * non-null stream is always closed.
     */
    static String readStreamToString(InputStream in) throws IOException {
        String ret = "";
        if (in != null) {
            StringBuilder sb = new StringBuilder();
            try {
                InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                BufferedReader buffreader = new BufferedReader(reader);
                while (true) {
                    String line = buffreader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.close();
            }
            ret = sb.toString();
        }
        return ret;
    }

    public static String getDownloadLink() {
        return AppHelper.getPreference("PREFERENCE_DOWNLOAD_LINK" + MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Version"), null, "AUTOUPDATE");
    }

    /**
     * A stored blocking value of 3 takes precedence; otherwise the per-version status is returned,
     * which is 0 when nothing was saved.
     */
    public static int getUpdateStatus() {
        String version = MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Version");
        if (AppHelper.getPreference("PREFERENCE_VERSION_BLOCKING_FORCE_TO_UPDATE_" + version, 0, "AUTOUPDATE") == 3) {
            return 3;
        }
        int updateStatus = AppHelper.getPreference("PREFERENCE_UPATE_STATUS_" + version, 0, "AUTOUPDATE");
        AppHelper.getPreference("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
        return updateStatus;
    }

    public static void saveUpdateStatus(int status2) {
        AppHelper.setPreference("PREFERENCE_UPATE_STATUS_" + MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Version"), Integer.valueOf(status2), "AUTOUPDATE");
    }

    // Negative values are stored as 0.
    static void saveNonNegativeUpdateStatus(int status2) {
        String version = MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Version");
        // Writes the same key as saveUpdateStatus, so getUpdateStatus reads it back; -6, for
        // example, is stored as 0.
        int value = status2 < 0 ? 0 : status2;
        AppHelper.setPreference("PREFERENCE_UPATE_STATUS_" + version, Integer.valueOf(value), "AUTOUPDATE");
    }

    /**
     * Runs DownloadTask on a new thread, so the caller returns at once.
     */
    public static void startDownload(String downloadLink) {
        new Thread(new DownloadTask(downloadLink)).start();
    }

    /**
     * Maps "CN" to "ZH" and "ES_LATAM" to "EC", ignoring case, and stores any other code
     * unchanged; a null argument throws NullPointerException.
     */
    public static void setCountry(String country) {
        if (country.equalsIgnoreCase("CN")) {
            UpdateSession.country = "ZH";
        } else if (country.equalsIgnoreCase("ES_LATAM")) {
            UpdateSession.country = "EC";
        } else {
            UpdateSession.country = country;
        }
    }

    /** The name the downloaded package is saved under (UpdateSession writes it, downloadApk removes it). */
    static String packageFileName() {
        // Spaces are removed, characters other than letters, digits, dots and hyphens become
        // underscores, then ".apk" becomes ".bin". For example, "Foo: Bar" gives "Foo_Bar.apk" and
        // then "Foo_Bar.bin".
        return (MIDlet.getProperty(MIDlet.currentMidlet, "MIDlet-Name").replaceAll(" ", "") + ".apk").replaceAll("[^a-zA-Z0-9.-]", "_")
                .replaceAll(".apk", ".bin");
    }

    public static void downloadApk(String downloadLink) {
        String fileName = packageFileName();
        // The folder starts from the sdCard entry when it is present, otherwise from a fixed
        // sdcard0 path, and then gets the package's files/download subfolder appended.
        File sdCard = (File) android.support.v4.app.c.d().get("sdCard");
        if (sdCard != null) {
            DownloadConfig.downloadDir = sdCard.getPath();
        } else {
            DownloadConfig.downloadDir = "/storage/sdcard0";
        }
        DownloadConfig.downloadDir = DownloadConfig.downloadDir + "/Android/data/"
                + AppHelper.getActivity().getApplicationContext().getPackageName() + "/files/download/";
        // Above API 22 the path built above is discarded for the app's external files directory
        // plus "/download/".
        if (Build.VERSION.SDK_INT > 22) {
            String externalDir = "" + AppHelper.getContext().getExternalFilesDir(null);
            DownloadConfig.downloadDir = externalDir + "/download/";
        }
        // Remove a previously downloaded package
        File oldFile = new File(DownloadConfig.downloadDir + fileName);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        AppHelper.getPreference("PREFERENCE_KEY_GAME_LAUNCHES", 0, "AUTOUPDATE");
        // At most one request every 20 seconds
        if (System.currentTimeMillis() - lastDownloadTime >= 20000L) {
            // lastDownloadTime starts at 0, so the first call passes. A call 15 seconds later is
            // ignored, while one 20 or more seconds later starts another task. The old file is
            // deleted in either case.
            lastDownloadTime = System.currentTimeMillis();
            new Thread(new DownloadApkTask(downloadLink)).start();
        }
    }
}
