package com.solsatra.android.wrapper;

import android.os.SystemClock;

import java.io.File;

/** Clock, sleep and root answers the wrapper's native part gave, in plain Java. */
public class NativeUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/app/Superuser.apk"};

    /** True when a su binary (or the Superuser app) is on the device. */
    public static boolean CheckRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** Milliseconds since boot. */
    public static long getClock() {
        return SystemClock.elapsedRealtime();
    }

    public static long getClockMillis() {
        return System.currentTimeMillis();
    }

    public static long getClockNano() {
        return System.nanoTime();
    }

    public static long tm() {
        return System.currentTimeMillis();
    }

    /** Sleeps ms milliseconds; an interrupt ends the wait early. */
    public static void sp(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
