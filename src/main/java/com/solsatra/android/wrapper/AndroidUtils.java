package com.solsatra.android.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;

/**
 * The MIDlet's device and context helper: keeps the running activity, answers device data from the
 * Android services and keeps small settings in SharedPreferences.
 */
public class AndroidUtils {
    private static Activity activity;
    private static Context context;
    private static boolean inForeground;
    private static final HashMap<String, Boolean> loggers = new HashMap<String, Boolean>();
    /** The update link LAUNCH_AUTOUPDATE opens once. */
    public static String autoUpdateUrl;
    public static boolean defaultOrientation = true;
    /** Where the game's data lies outside the APK (set by initialize when storage is there). */
    public static String externalDataPath;
    public static boolean newIntentReceived;
    public static boolean permissionRequestPending;
    /** Package whose presence stops the game from resuming (none unless set). */
    public static String blockTarget;

    /** Makes the activity current; also binds the J2ME display and record stores to it. */
    public static void setActivity(Activity a) {
        activity = a;
        context = a;
        javax.microedition.b.m.b(a);
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return context;
    }

    public static void initialize() {
        java.io.File dir = context.getExternalFilesDir(null);
        externalDataPath = dir == null ? null : dir.getPath();
    }

    public static void registerActivity(Activity a) {
        activity = a;
    }

    public static void setInForeground(boolean on) {
        inForeground = on;
    }

    public static void onStartApp() {
        inForeground = true;
    }

    public static void onStartAppComplete() {
        newIntentReceived = false;
    }

    public static void onActivityResumed() {
        inForeground = true;
    }

    public static void onResumeComplete() {
        newIntentReceived = false;
    }

    public static void handleIntent(Intent intent) {
        activity.setIntent(intent);
    }

    private static SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a Boolean, Integer, Long or other value (as text) under key in the named preferences. */
    public static void setPreference(String key, Object value, String name) {
        SharedPreferences.Editor e = prefs(name).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, value == null ? null : value.toString());
        e.commit();
    }

    public static String getPreference(String key, String def, String name) {
        return prefs(name).getString(key, def);
    }

    public static int getPreference(String key, int def, String name) {
        return prefs(name).getInt(key, def);
    }

    public static void requestPermissions(String[] permissions) {
        permissionRequestPending = true;
        activity.requestPermissions(permissions, 60);
    }

    private static TelephonyManager phone() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** The phone's device id (IMEI), or "" where it may not be read. */
    public static String getUdid() {
        try {
            return text(phone().getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** An id for this install, made once and kept in the preferences. */
    public static String getHdidfv() {
        String id = getPreference("hdidfv", "", "wrapper");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            setPreference("hdidfv", id, "wrapper");
        }
        return id;
    }

    public static String getSerialNumber() {
        return text(Build.SERIAL);
    }

    public static String getMacAddress() {
        try {
            return text(((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceUptimeMillis() {
        return "" + SystemClock.elapsedRealtime();
    }

    private static NetworkInfo network() {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo n = network();
        return n != null && n.isConnected();
    }

    /** ConnectivityManager's type of the active network, -1 without one. */
    public static int getNetworkType() {
        NetworkInfo n = network();
        return n == null ? -1 : n.getType();
    }

    public static boolean isConnectedWifi() {
        return isConnected() && getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedMobile() {
        return isConnected() && getNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getSimCountry() {
        return text(phone().getSimCountryIso());
    }

    /** Country of the network operator, "" without one. */
    public static String getOpCountry() {
        return text(phone().getNetworkCountryIso());
    }

    /** Where the user is: the operator's country, else the locale's. */
    public static String getUserCountry() {
        String c = getOpCountry();
        return c.length() > 0 ? c : getCountry();
    }

    /** MCC+MNC of the SIM, "" without one. */
    public static String getSimOperator() {
        return text(phone().getSimOperator());
    }

    public static String getCarrier() {
        return text(phone().getNetworkOperatorName());
    }

    public static boolean hasSim() {
        return phone().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean hasVibrator() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return v != null && v.hasVibrator();
    }

    public static int getVolume() {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static long getAvailableSpace(String path, Context c) {
        return new StatFs(path).getAvailableBytes();
    }

    /** Hash of the APK's first signing certificate, 0 when it cannot be read. */
    public static int getSignature() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].hashCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The distribution the build was made for (WrapperConfig.distributionCode). */
    public static String getDownloadCode() {
        return WrapperConfig.distributionCode;
    }

    /** A string resource (name as given), null when the build has none. */
    static String resource(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getInjectedSerialKey() {
        return text(resource("injectedserialkey"));
    }

    public static String getInjectedIgp() {
        return text(resource("injectedigp"));
    }

    public static String getTermsUrl(String language) {
        String url = resource("URL_TERMS");
        return url == null ? null : url.replace("LANGUAGE", language);
    }

    public static String getPrivacyUrl(String language) {
        String url = resource("URL_PRIVACY");
        return url == null ? null : url.replace("LANGUAGE", language);
    }

    /** The placeholders a URL template may hold, with this device's values. */
    public static Map<String, String> getUrlParameters() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("LANGUAGE", getLanguage());
        p.put("COUNTRY", getCountry());
        p.put("ANDROIDID", getAndroidId());
        p.put("HDIDFV", getHdidfv());
        p.put("DEVICE", getDeviceName());
        return p;
    }

    public static String formatUrl(Map<String, String> parameters, String url) {
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            url = url.replace(e.getKey(), e.getValue());
        }
        return url;
    }

    /** The "Key: value" lines of the APK's manifest, as a MIDlet's JAR manifest holds its properties. */
    public static List<String> getPropertyLines() throws java.io.IOException {
        List<String> lines = new ArrayList<String>();
        JarFile jar = new JarFile(context.getPackageCodePath());
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(jar.getInputStream(jar.getEntry("META-INF/MANIFEST.MF")), "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) lines.add(line);
        } finally {
            jar.close();
        }
        return lines;
    }

    public static String getBlockTarget() {
        return blockTarget;
    }

    /** True when the package target is installed on the device. */
    public static boolean isBlocked(Context c, String target) {
        if (target == null) return false;
        try {
            c.getPackageManager().getPackageInfo(target, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setLogger(String key, boolean on, String unused) {
        loggers.put(key, on);
    }

    public static String getGlotDebugInfo() {
        return loggers.toString();
    }

    public static void logGlot(String message) {
        if (Boolean.TRUE.equals(loggers.get("GLOT"))) Log.d("GLOT", message);
    }

    private static void open(String action) {
        activity.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openSettings() {
        open(Settings.ACTION_SETTINGS);
    }

    public static void openWifiSettings() {
        open(Settings.ACTION_WIFI_SETTINGS);
    }

    public static void openWirelessSettings() {
        open(Settings.ACTION_WIRELESS_SETTINGS);
    }

    /** Starts the app's launcher activity in a new task and ends this process. */
    public static void restartApplication() {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        activity.finish();
        System.exit(0);
    }
}
