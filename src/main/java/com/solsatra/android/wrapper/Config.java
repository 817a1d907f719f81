package com.solsatra.android.wrapper;

/** The MIDlet's view of the wrapper settings (orientation, sensorLandscape ... are WrapperConfig's). */
public class Config extends WrapperConfig {
    public static boolean logEnabled = false;
    public static boolean forceBrowser = false;
    public static boolean glotDebug = false;
    public static boolean internalFocus = false;
    public static boolean useImei = false;
}
