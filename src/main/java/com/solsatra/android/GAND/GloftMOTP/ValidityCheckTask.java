/*
 * Fills validityTemplate's placeholders with language, country, game code, device IDs, device
 * name, OS release and game version, then fetches that URL. It stores in AdManager.validityOk
 * whether the reply counts as valid, and WaitForResultTask polls that flag.
 */
package com.solsatra.android.GAND.GloftMOTP;

import java.util.Locale;

final class ValidityCheckTask implements Runnable {
    private AdManager controller;

    ValidityCheckTask(AdManager adManager) {
        this.controller = adManager;
    }

    public final void run() {
        String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        String androidOs = android.os.Build.VERSION.RELEASE;
        // Nothing here clamps languageIndex, so it must already be within the languages array.
        this.controller.validityUrl = this.controller.validityTemplate.replace("LANGUAGE", AdManager.languages[AdManager.languageIndex]);
        this.controller.validityUrl = this.controller.validityUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        this.controller.validityUrl = this.controller.validityUrl.replace("GAME_CODE", AdManager.gameCode);
        this.controller.validityUrl = this.controller.validityUrl.replace("ANDROIDID", com.solsatra.android.wrapper.AppHelper.getAndroidId());
        this.controller.validityUrl = this.controller.validityUrl.replace("UDID", com.solsatra.android.wrapper.AppHelper.getUdid());
        this.controller.validityUrl = this.controller.validityUrl.replace("HDIDFV", com.solsatra.android.wrapper.AppHelper.getHdidfv());
        this.controller.validityUrl = this.controller.validityUrl.replace("DEVICE_NAME", deviceType);
        this.controller.validityUrl = this.controller.validityUrl.replace("FIRMWARE", androidOs);
        this.controller.validityUrl = this.controller.validityUrl.replace("GAMEVERSION", AdManager.gameVersion);
        // Removing spaces after all substitutions keeps values such as a spaced model name from
        // breaking the URL.
        this.controller.validityUrl = this.controller.validityUrl.replaceAll(" ", "");
        this.controller.validityUrl = this.controller.validityUrl + (AdManager.isPau() ? "&is_pau=1" : "&is_pau=0");
        String response = AdManager.fetch(this.controller.validityUrl);
        // Null, empty and "0" replies count as invalid; any other reply, such as "1", sets the
        // flag to true.
        if (response == null || response.equals("") || response.equals("0")) {
            AdManager.validityOk = false;
        } else {
            AdManager.validityOk = true;
        }
    }
}
