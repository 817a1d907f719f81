package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;
import android.os.Looper;

import com.solsatra.android.wrapper.AppHelper;

import java.util.Locale;

/**
 * Runs on its own thread to load the ad configuration and pick an ad provider. It shows a progress
 * dialog through the UI thread, fills the placeholders in AdManager.urlTemplate with device and
 * game values, and fetches the provider list. It then tries each provider in order through
 * AdManager.tryProvider until one succeeds. Finally it dismisses the progress dialog, and shows an
 * error dialog when no provider succeeded. It shares state with the dialog runnables through
 * AdManager's static fields: progressDialog, pending, hasAds and errorDialogShown.
 */
final class AdConfigLoader implements Runnable {
    final AdManager adManager;

    AdConfigLoader(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public final void run() {
        // Gives this worker thread a Looper. Looper.prepare throws if the thread already has one,
        // so each run needs a fresh thread.
        Looper.prepare();
        // Cleared before the dialog is posted, so the dismiss step at the end only acts on a
        // dialog that ShowProgressDialog created for this run.
        AdManager.progressDialog = null;
        adManager.activity.runOnUiThread(new ShowProgressDialog(this));
        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmwareVersion = Build.VERSION.RELEASE;

        // Build URL by replacing placeholders
        adManager.requestUrl = adManager.urlTemplate.replace("LANGUAGE", AdManager.languages[AdManager.languageIndex]);
        // Each call to replace swaps every occurrence of its placeholder, so a template may repeat
        // a placeholder.
        adManager.requestUrl = adManager.requestUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        adManager.requestUrl = adManager.requestUrl.replace("GAME_CODE", AdManager.gameCode);
        adManager.requestUrl = adManager.requestUrl.replace("ANDROID", AppHelper.getAndroidId());
        adManager.requestUrl = adManager.requestUrl.replace("UDID", AppHelper.getUdid());
        adManager.requestUrl = adManager.requestUrl.replace("HDIDFV", AppHelper.getHdidfv());
        adManager.requestUrl = adManager.requestUrl.replace("DEVICE_NAME", deviceName);
        adManager.requestUrl = adManager.requestUrl.replace("FIRMWARE", firmwareVersion);
        adManager.requestUrl = adManager.requestUrl.replace("GAMEVERSION", AdManager.gameVersion);
        // Strips every space, including spaces inside substituted values such as a model name.
        adManager.requestUrl = adManager.requestUrl.replaceAll(" ", "");

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(adManager.requestUrl);
        // Always appends the flag with a leading "&", so the template is expected to already
        // contain a query string.
        urlBuilder.append(AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
        adManager.requestUrl = urlBuilder.toString();

        String configResponse = AdManager.fetch(adManager.requestUrl);
        boolean adsFound = false;

        AdManager.errorDialogShown = false;
        // A null, empty or "0" response means there are no ads. In that case pending is cleared
        // and adsFound stays false, so the error dialog is shown.
        if (configResponse == null || configResponse.equals("") || configResponse.equals("0")) {
            AdManager.hasAds = false;
            AdManager.pending = false;
            adsFound = false;
        } else {
            AdManager.hasAds = true;
            configResponse = configResponse.replace("FREE:", "");
            // The split uses a literal pipe (escaped for the regex). For example, "FREE:A|B"
            // becomes ["A","B"] after the "FREE:" marker is stripped.
            String[] adPriorities = configResponse.split("\\|");
            String[] processedPriorities = new String[adPriorities.length];
            int index = 0;
            int indexOfVideo = -1;
            int indexOfBanner = -1;
            byte wallCombo = 0;
            // This is the same array as processedPriorities, not a copy.
            String[] whyDoWeEvenCheckThisLoop = processedPriorities;

            // Moves every provider except the two video entries into processedPriorities and
            // records where those two entries appeared. For "A|GL_DIRECTVIDEOS|B|GL_VIDEOSWALL",
            // the array gets [A,B], indexOfVideo is 1 and indexOfBanner is 3.
            for (int i = 0; i < adPriorities.length; i++) {
                if (adPriorities[i].equals("GL_DIRECTVIDEOS")) {
                    wallCombo++;
                    indexOfVideo = i;
                } else if (adPriorities[i].equals("GL_VIDEOSWALL")) {
                    wallCombo++;
                    indexOfBanner = i;
                } else {
                    processedPriorities[index++] = adPriorities[i];
                }
            }

            // When both video entries are present, they are replaced by one combined entry at the
            // end of the list, ordered by which came first. The example above gives
            // [A,B,DIRECT_AND_WALL]. The array has room because two entries were removed and one
            // was added.
            if (wallCombo == 2) {
                if (indexOfVideo < indexOfBanner) {
                    whyDoWeEvenCheckThisLoop[index++] = "DIRECT_AND_WALL";
                } else {
                    whyDoWeEvenCheckThisLoop[index++] = "WALL_AND_DIRECT";
                }

                for (int i = 0; i < index; i++) {
                    adsFound = adManager.tryProvider(whyDoWeEvenCheckThisLoop[i]);
                    if (adsFound) {
                        AdManager.pending = false;
                        break;
                    }
                }
            } else {
                // When fewer than two video entries are present, the original list is tried as-is.
                for (int i = 0; i < adPriorities.length; i++) {
                    adsFound = adManager.tryProvider(adPriorities[i]);
                    if (adsFound) {
                        AdManager.pending = false;
                        break;
                    }
                }
            }
        }

        // Dismissed whether or not a provider succeeded.
        if (AdManager.progressDialog != null) {
            AdManager.progressDialog.dismiss();
        }

        // The error dialog clears pending itself and sets errorDialogShown once it is shown.
        if (!adsFound) {
            adManager.activity.runOnUiThread(new ShowErrorDialog(this));
        }
    }

}
