/*
 * Background job that fetches a list of loader names and shows a web ad for the first one that
 * loads. run checks the PAU gate, fills the interstitial and banner templates with device and game
 * values, fetches the interstitial URL, and walks its |-separated reply, calling tryLoad for each
 * "SOLSATRA" entry. tryLoad encrypts the banner query, posts the web view load to the UI thread,
 * and sleeps until AdWebViewClient interrupts it or ten seconds pass. It then shows the view if
 * the page loaded. AdManager's loadState, pageLoaded and pageError carry the outcome between
 * threads.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.os.Looper;
import android.view.ViewGroup;

import java.util.Locale;

final class LoaderTask implements Runnable {
    final AdManager controller;
    /**
     * ViewGroup the web view is attached to; AddViewAndLoadTask reads it.
     */
    ViewGroup container;

    LoaderTask(AdManager adManager, ViewGroup container) {
        this.controller = adManager;
        this.container = container;
    }

    /**
     * Returns true only when the page finished without error within the wait.
     */
    private boolean tryLoad() {
        try {
            AdManager.pageLoaded = false;
            AdManager.loadState = "SOLSATRA_LOADING";
            String[] tokens = this.controller.loaderUrl.split("[?]");
            String loadUrl = tokens[0] + "?data=" + com.solsatra.android.wrapper.CipherUtils.encrypt(tokens[1]) + "&enc=1";
            // If the web view is not in the container yet, it is attached first; both paths post
            // to the container so the WebView calls run on the UI thread.
            if (this.container.indexOfChild(this.controller.webView) == -1) {
                this.container.post(new AddViewAndLoadTask(this, loadUrl));
            } else {
                this.container.post(new LoadUrlTask(this, loadUrl));
            }
            // Wait for the page; the web view client interrupts this sleep when loading finishes
            try {
                // AdWebViewClient sets pageLoaded before it interrupts, so the check below sees
                // the result; if no page finishes, the full ten seconds pass and pageLoaded stays
                // false.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
            }
            if (!AdManager.pageLoaded || AdManager.pageError) {
                AdManager.loadState = "none";
                return false;
            }
            // Visibility is changed through the web view's post so that the change runs on the UI
            // thread.
            this.controller.webView.post(new ShowViewTask(this));
            // State SOLSATRA makes any later page error hide the view in AdWebViewClient.
            AdManager.loadState = "SOLSATRA";
            return true;
        } catch (Exception e2) {
            AdManager.loadState = "none";
            return false;
        }
    }

    public final void run() {
        boolean allow = true;
        // Looper.prepare throws if called twice on one thread, so each LoaderTask run needs a
        // fresh thread.
        Looper.prepare();
        if (AdManager.isPau()) {
            if (!AdManager.configLoaded) {
                AdManager.loadConfig();
            }
            if (!AdManager.configLoaded || AdManager.loaderBlocked) {
                allow = false;
            }
        }
        if (allow) {
            AdManager.pageError = false;
            com.solsatra.android.wrapper.AppHelper.init();
            String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
            String androidOs = android.os.Build.VERSION.RELEASE;
            // Unlike InterstitialUrlTask, this URL gets no "&interstitials=1"; its reply lists the
            // loaders to try.
            this.controller.interstitialUrl = this.controller.interstitialTemplate.replace("LANGUAGE", AdManager.languages[AdManager.languageIndex]);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("COUNTRY", Locale.getDefault().getCountry());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("GAME_CODE", AdManager.gameCode);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("ANDROIDID", com.solsatra.android.wrapper.AppHelper.getAndroidId());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("UDID", com.solsatra.android.wrapper.AppHelper.getUdid());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("HDIDFV", com.solsatra.android.wrapper.AppHelper.getHdidfv());
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("DEVICE_NAME", deviceType);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("FIRMWARE", androidOs);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replace("GAMEVERSION", AdManager.gameVersion);
            this.controller.interstitialUrl = this.controller.interstitialUrl.replaceAll(" ", "");
            this.controller.interstitialUrl = this.controller.interstitialUrl + (AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
            // loaderUrl is built from bannerUrl; tryLoad later encrypts its query part.
            this.controller.loaderUrl = this.controller.bannerUrl.replace("LANGUAGE", AdManager.languages[AdManager.languageIndex]);
            this.controller.loaderUrl = this.controller.loaderUrl.replace("COUNTRY", Locale.getDefault().getCountry());
            this.controller.loaderUrl = this.controller.loaderUrl.replace("GAME_CODE", AdManager.gameCode);
            this.controller.loaderUrl = this.controller.loaderUrl.replace("ANDROIDID", com.solsatra.android.wrapper.AppHelper.getAndroidId());
            this.controller.loaderUrl = this.controller.loaderUrl.replace("UDID", com.solsatra.android.wrapper.AppHelper.getUdid());
            this.controller.loaderUrl = this.controller.loaderUrl.replace("HDIDFV", com.solsatra.android.wrapper.AppHelper.getHdidfv());
            this.controller.loaderUrl = this.controller.loaderUrl.replace("DEVICE_NAME", deviceType);
            this.controller.loaderUrl = this.controller.loaderUrl.replace("FIRMWARE", androidOs);
            this.controller.loaderUrl = this.controller.loaderUrl.replace("GAMEVERSION", AdManager.gameVersion);
            this.controller.loaderUrl = this.controller.loaderUrl.replaceAll(" ", "");
            this.controller.loaderUrl = this.controller.loaderUrl + (AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
            // Example: the reply "X|SOLSATRA" skips X and tries the web load; a null reply tries
            // nothing.
            String ret = AdManager.fetch(this.controller.interstitialUrl);
            if (ret != null) {
                String[] loaders = ret.split("\\|");
                int i = 0;
                while (i < loaders.length) {
                    boolean success;
                    if (loaders[i].equals("SOLSATRA")) {
                        success = tryLoad();
                    } else {
                        success = false;
                    }
                    if (success) {
                        AdManager.loaderDone = true;
                        break;
                    }
                    i++;
                }
            }
        }
        // Cleared after every run that ends normally, whether or not a load succeeded, so a new
        // run can start.
        AdManager.running = false;
    }
}
