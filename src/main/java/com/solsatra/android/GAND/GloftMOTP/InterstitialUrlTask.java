/*
 * Background job that requests interstitial ads. run checks the PAU config gate, fills
 * interstitialTemplate's placeholders with language, country, game code, device IDs, device name,
 * OS release and game version, fetches that URL, and tries each returned ad in order until
 * AdManager.tryInterstitial accepts one. buildAdUrl fills the separate adUrl the same way and
 * appends the screen size. At the end, run clears the interstitialRunning flag that the caller
 * set, whether or not an ad was found.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

final class InterstitialUrlTask implements Runnable {
    private AdManager controller;
    private String    extraParams;

    InterstitialUrlTask(AdManager adManager, String extraParams) {
        this.controller = adManager;
        this.extraParams = extraParams;
    }

    /**
     * In PAU mode the config is loaded on first use; if no config is loaded, or
     * interstitialBlocked is set, the request is skipped.
     */
    public final void run() {
        boolean allow = true;
        if (AdManager.isPau()) {
            if (!AdManager.configLoaded) {
                AdManager.loadConfig();
            }
            if (!AdManager.configLoaded || AdManager.interstitialBlocked) {
                allow = false;
            }
        }
        if (allow) {
            com.solsatra.android.wrapper.AppHelper.init();
            String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
            String androidOs = android.os.Build.VERSION.RELEASE;
            // StartClickListener resets languageIndex to 0 when it is out of range before starting
            // this task, which keeps this array lookup in bounds.
            this.controller.interstitialUrl = this.controller.interstitialTemplate.replace("LANGUAGE", AdManager.languages[AdManager.languageIndex]);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("COUNTRY", Locale.getDefault().getCountry());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("GAME_CODE", AdManager.gameCode);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("ANDROIDID", com.solsatra.android.wrapper.AppHelper.getAndroidId());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("UDID", com.solsatra.android.wrapper.AppHelper.getUdid());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("HDIDFV", com.solsatra.android.wrapper.AppHelper.getHdidfv());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("DEVICE_NAME", deviceType);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("FIRMWARE", androidOs);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("GAMEVERSION", AdManager.gameVersion);
            // Spaces left by substituted values, such as a model name "Maker_Model X", are
            // stripped after all replacements, so the final URL contains none.
            this.controller.interstitialUrl = this.controller.interstitialUrl.replaceAll(" ", "");
            this.controller.interstitialUrl = this.controller.interstitialUrl + "&interstitials=1";
            this.controller.interstitialUrl = this.controller.interstitialUrl + (AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
            if (this.extraParams != null) {
                this.controller.interstitialUrl = this.controller.interstitialUrl + this.extraParams;
            }
            // adUrl is rebuilt from its template before the fetch, so it reflects the same
            // language and device values as this request.
            buildAdUrl();
            // A null or "0" reply means no ads. Otherwise the INTERSTITIALS: marker is dropped and
            // the rest is split on |, so "INTERSTITIALS:a|b" tries a, then b, stopping at the
            // first success.
            String ret = AdManager.fetch(this.controller.interstitialUrl);
            if (ret != null && !ret.equals("0")) {
                String[] fullAdUrlsEndcoded = ret.replace("INTERSTITIALS:", "").split("\\|");
                for (int i = 0; i < fullAdUrlsEndcoded.length; i++) {
                    if (AdManager.tryInterstitial(this.controller, fullAdUrlsEndcoded[i])) {
                        break;
                    }
                }
            }
        }
        // Clearing the busy flag lets StartClickListener start another run.
        AdManager.setInterstitialRunning(false);
    }

    /** The video and wall page's URL (adUrl): adTemplate with this device's values and its screen's size. */
    final void buildAdUrl() {
        String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        String androidOs = android.os.Build.VERSION.RELEASE;
        // Starting again from adTemplate on each call keeps repeated builds from stacking the
        // appended parameters.
        this.controller.adUrl = this.controller.adTemplate;
        this.controller.adUrl = this.controller.adUrl.replace("GAMEVERSION", AdManager.gameVersion);
        // This template uses the LANG and FROM placeholders where the interstitial template uses
        // LANGUAGE and GAME_CODE.
        this.controller.adUrl = this.controller.adUrl.replace("LANG", AdManager.languages[AdManager.languageIndex]);
        this.controller.adUrl = this.controller.adUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        this.controller.adUrl = this.controller.adUrl.replace("FROM", AdManager.gameCode);
        this.controller.adUrl = this.controller.adUrl.replace("DEVICE", deviceType);
        this.controller.adUrl = this.controller.adUrl.replace("FIRMWARE", androidOs);
        this.controller.adUrl = this.controller.adUrl.replace("ANDROIDID", com.solsatra.android.wrapper.AppHelper.getAndroidId());
        this.controller.adUrl = this.controller.adUrl.replace("UDIDPHONE", com.solsatra.android.wrapper.AppHelper.getUdid());
        this.controller.adUrl = this.controller.adUrl.replace("HDIDFV", com.solsatra.android.wrapper.AppHelper.getHdidfv());
        this.controller.adUrl = this.controller.adUrl.replaceAll(" ", "");
        this.controller.adUrl = this.controller.adUrl + (AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
        Display display = ((WindowManager) this.controller.context.getSystemService("window")).getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        // Leave room for the system bar on Honeycomb and on Kindle devices
        if (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12) {
            height -= 48;
        } else if (deviceType.toLowerCase().contains("kindle")) {
            height -= 20;
        }
        // Example: a 1280x800 display on SDK 11 gives "&width=1280&height=752"; the same display
        // on a Kindle gives height 780.
        this.controller.adUrl = this.controller.adUrl + "&width=" + width + "&height=" + height;
    }
}
