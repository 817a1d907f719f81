package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.microedition.midlet.MIDlet;

/**
 * The in-game promo: the banner web view and its loader, the provider list, the interstitial and
 * the video pages, with the state their tasks share.
 */
final class AdManager {
    /** Language codes of the request URLs, in the order of the message tables below. */
    static String[] languages = {"en", "de", "fr", "it", "sp", "br", "pt", "jp", "cn", "kr", "ru", "tr", "pl"};
    static int languageIndex;
    /** One text per language for each dialog (the same text for every language until translated). */
    static int[] okButtonIds = fill(R.string.PROMO_OK);
    static int[] noAdsMessageIds = fill(R.string.PROMO_NO_ADS);
    static int[] loadingMessageIds = fill(R.string.PROMO_LOADING);
    static int[] backPressedMessageIds = fill(R.string.PROMO_BACK_PRESSED);
    static String gameCode = "";
    static String gameVersion = "";
    static String loadState = "none";
    static String currentProvider = "none";
    static javax.microedition.b.s progressDialog;
    static boolean pending, hasAds, errorDialogShown, configLoaded;
    /** Volatile: WaitForResultTask spins on it while ValidityCheckTask sets it. */
    static volatile boolean validityOk;
    static boolean running, stopRequested, bannerVisible, pageLoaded, pageError;
    static boolean loaderDone, loaderBlocked, interstitialRunning, interstitialBlocked;
    /** The promo server the URL templates point at (the local stand-in server in a test run). */
    static String server = "http://127.0.0.1";

    final Activity activity;
    final Context context;
    /** bannerUrl is the banner loader's page, encrypted after its '?' (LoaderTask). */
    String urlTemplate, interstitialTemplate, adTemplate, validityTemplate, bannerUrl;
    String requestUrl, interstitialUrl, loaderUrl, adUrl, validityUrl;
    WebView webView;
    Display display;
    DisplayMetrics displayMetrics;
    FrameLayout.LayoutParams layoutParams;
    /** -1 for a 320x50 banner, -2 for 448x70 with its width in the URL. */
    int bannerSize = -1;
    int bannerPosition;
    Thread loaderThread;

    AdManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
        String query = "?lang=LANGUAGE&country=COUNTRY&game=GAME_CODE&android=ANDROIDID&udid=UDID&hdidfv=HDIDFV&device=DEVICE_NAME&fw=FIRMWARE&version=GAMEVERSION";
        urlTemplate = server + "/promo/providers" + query.replace("ANDROIDID", "ANDROID");
        interstitialTemplate = server + "/promo/list" + query;
        bannerUrl = server + "/promo/banner" + query;
        validityTemplate = server + "/promo/validity" + query;
        adTemplate = server + "/promo/videos?lang=LANG&country=COUNTRY&from=FROM&device=DEVICE&fw=FIRMWARE&android=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV&version=GAMEVERSION";
        gameCode = MIDlet.getProperty(activity, "GAME-IGP-CODE");
        gameVersion = MIDlet.getProperty(activity, "MIDlet-Version");
    }

    private static int[] fill(int id) {
        int[] ids = new int[languages.length];
        java.util.Arrays.fill(ids, id);
        return ids;
    }

    /** Whether the player has paid: the game sells nothing, so never. */
    static boolean isPau() {
        return false;
    }

    /** The config counts as loaded once the validity check has answered. */
    static void loadConfig() {
        configLoaded = validityOk;
    }

    static void setInterstitialRunning(boolean value) {
        interstitialRunning = value;
    }

    /** GET the URL; the body, or null on any failure or a status other than 200. */
    static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try {
                if (c.getResponseCode() != 200) return null;
                return readBody(c);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The reply's body as UTF-8 text (fetch and AdRequest read it the same way). */
    static String readBody(HttpURLConnection c) throws IOException {
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** Opens one page of the interstitial list (URL-encoded) in AdServerInterstitial. */
    static boolean tryInterstitial(AdManager manager, String encodedUrl) {
        try {
            String url = URLDecoder.decode(encodedUrl, "UTF-8");
            if (!url.startsWith("http")) return false;
            manager.activity.startActivity(new Intent(manager.activity, AdServerInterstitial.class).putExtra("url", url));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A "goto:" link: the target is handed to the MIDlet as a command. */
    static void handleGoto(String target) {
        try {
            if (MIDlet.currentMidlet != null) MIDlet.currentMidlet.handleCommand(target);
        } catch (Exception e) {
        }
    }

    /** One provider of the list: the banner loader, or the video and wall pages. */
    boolean tryProvider(String provider) {
        if (provider.equals("SOLSATRA")) {
            currentProvider = provider;
            activity.runOnUiThread(new AdStarter(this));
            return true;
        }
        if (provider.startsWith("GL_") || provider.endsWith("_WALL") || provider.endsWith("_DIRECT")) {
            currentProvider = provider;
            new InterstitialUrlTask(this, null).buildAdUrl();
            activity.startActivity(new Intent(activity, AdServerVideos.class).putExtra("url", adUrl));
            return true;
        }
        return false;
    }

    /** Creates the banner web view the first time. */
    void prepareBanner() {
        if (webView == null) new AdViewSetup(this).run();
    }

    void close() {
        new Thread(new AdStopper(this)).start();
    }
}
