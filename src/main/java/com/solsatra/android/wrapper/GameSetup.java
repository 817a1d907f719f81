package com.solsatra.android.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import javax.microedition.midlet.MIDlet;

/**
 * The launcher's last step: the game's base size and the measured screen go to the MIDlet's screen
 * values, then the app's MIDlet activity is started.
 */
public class GameSetup {
    public static int baseWidth;
    public static int baseHeight;
    public static String gameCode;
    public static boolean enabled;
    private static Activity activity;

    /** activity: the launcher; the other values are the tracker's rate, lists and package (unused here). */
    public GameSetup(Activity activity, float rate, String[] included, String[] excluded, String packageName) {
        GameSetup.activity = activity;
    }

    public static void configure(PackageManager pm, int width, int height) {
        AppHelper.resolution = baseWidth + "x" + baseHeight;
        MIDlet.widthRealValue = width;
        MIDlet.heightRealValue = height;
        MIDlet.widthValue = baseWidth;
        MIDlet.heightValue = baseHeight;
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        MIDlet.inchValue = Math.hypot(width / m.xdpi, height / m.ydpi);
        if (!enabled) return;
        try {
            for (ActivityInfo info : pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (MIDlet.class.isAssignableFrom(Class.forName(info.name))) {
                    activity.startActivity(new Intent().setClassName(activity, info.name));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
