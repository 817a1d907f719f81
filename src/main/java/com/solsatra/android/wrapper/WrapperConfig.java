package com.solsatra.android.wrapper;

/**
 * The wrapper's build settings, one static field each. Start fills them before anything else runs;
 * Config and DisplayConfig extend this class, so their inherited names are the same fields.
 */
public class WrapperConfig {
    /** "sensorLandscape" or "portrait": the orientation the screen sizes are swapped to. */
    public static String orientation = "";
    public static boolean sensorLandscape = false;
    /** Measure the display's real size (below SDK 24) instead of the placeholder view's. */
    public static boolean useRealSize = false;
    public static int displayWidth = 0;
    public static int displayHeight = 0;
    /** Set by Start: the launcher ran in this process. */
    public static boolean wrapperEnabled = false;
    public static int wrapperMode = 0;
    public static boolean singleAxisAutoAlign = false;
    public static boolean multipleAxisAutoAlign = false;
    public static boolean primaryFeature = false;
    public static boolean secondaryFeature = false;
    public static boolean extraFeature = false;
    public static boolean extraFeatureAlt = false;
    public static boolean optionalFeature = false;
    public static boolean optionalFeatureAlt = false;
    public static boolean experimentalFeature = false;
    public static boolean experimentalFeatureAlt = false;
    public static boolean defaultBehavior = false;
    public static boolean restrictedBehavior = false;
    public static String distributionCode = "";
    public static boolean variantEnabled = false;
    public static boolean variantEnabledAlt = false;
    public static String gameCode = "";
    public static String productCode = "";
    public static String productCodeAlt = "";
    public static boolean codesEnabled = false;
    public static boolean codesOverride = false;
    public static String minOsVersion = "";
    public static boolean osVersionSupported = false;
    public static int modeSetting = 0;
    public static int offsetSetting = 0;
    public static int offsetSettingAlt = 0;
    public static boolean kitKatOrLater = false;
    public static boolean startupFlag = false;
    public static String startupText = "";
    public static String startupTextAlt = "";
    public static boolean startupTextEnabled = false;
}
