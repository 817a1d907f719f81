package com.solsatra.android.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.io.File;

/**
 * The game's and the ads library's helper: AndroidUtils' device data and preferences, plus the
 * screen, location and language answers they ask for.
 */
public class AppHelper extends AndroidUtils {
    /** The game's base resolution, "800x480" (set by GameSetup.configure). */
    public static String resolution = "";
    public static int initialState;
    public static int initialMode;
    public static int initialOption;
    public static int initialLevel;
    public static int initialIndex;
    public static int sdkSpecificValue;
    /** The game server's base URL; "" when none is configured. */
    public static String serverBaseUrl = "";
    /** Language codes in the order of the game's language tables (13 and 14 have none). */
    private static final String[] LANGUAGES = {"en", "de", "fr", "it", "sp", "br", "pt", "jp", "cn", "kr", "ru",
            "tr", "pl", "", "", "th", "vi", "ar", "id", "zt", "sc", "tc", "es_latam"};

    /** True when Start was launched again from the launcher into a running task: it then finishes. */
    public static boolean shouldSkipStartup(Activity a, String unused) {
        Intent i = a.getIntent();
        if (a.isTaskRoot() || i == null || !i.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            return false;
        }
        a.finish();
        return true;
    }

    /** Makes sure the install's id exists before URLs carry it. */
    public static void init() {
        getHdidfv();
    }

    /** The content frame of the current activity, where ad views are added. */
    public static ViewGroup getRootView() {
        return (ViewGroup) getActivity().findViewById(android.R.id.content);
    }

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The advertising id; "" as no ads service is on the device. */
    public static String getGoogleAdId() {
        return "";
    }

    public static boolean isGoogleOptOut() {
        return getGoogleAdId().length() == 0;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getServerBaseUrl() {
        return serverBaseUrl;
    }

    /** A page of the game's own server, shown in the web view itself. */
    public static boolean isInternalUrl(String url) {
        return serverBaseUrl.length() > 0 && url.startsWith(serverBaseUrl);
    }

    /** Index of the language code in the game's tables, -1 when it has none. */
    public static int getLanguageIndex(String code) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].length() > 0 && LANGUAGES[i].equalsIgnoreCase(code)) return i;
        }
        return -1;
    }

    private static Location location() {
        try {
            LocationManager m = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            Location l = m.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return l != null ? l : m.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    /** 0 when a last known location is there, 1 when not (or not permitted). */
    public static int getLocationStatus() {
        return location() != null ? 0 : 1;
    }

    public static double getGpsLat() {
        Location l = location();
        return l == null ? 0 : l.getLatitude();
    }

    public static double getGpsLong() {
        Location l = location();
        return l == null ? 0 : l.getLongitude();
    }

    public static float getGpsAcc() {
        Location l = location();
        return l == null ? 0 : l.getAccuracy();
    }

    public static void prepareDirectory(String path) {
        new File(path).mkdirs();
    }

    public static void logDebug(String message) {
        Log.d("AppHelper", message);
    }

    /** Hooks the wrapper offers around connections and ads; nothing to do on this host. */
    public static void onConnectionReleased() {
    }

    public static void onInterstitialClosed() {
    }

    public static void releaseMemory() {
        System.gc();
    }
}
