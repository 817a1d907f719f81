/*
 * Shared static download settings; AutoUpdater.downloadApk replaces the default downloadDir with a
 * folder built for the device.
 */
package com.solsatra.android.GAND.GloftMOTP;

public final class DownloadConfig {
    public static String downloadDir = "/Android/data/com.solsatra.android/files/download/";
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = false;
    public static boolean tracking = false;
}
