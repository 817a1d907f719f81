/*
 * Button handler that starts AdConfigLoader on a new thread unless AdManager.pending shows one is
 * already under way, first resetting an out-of-range languageIndex to 0.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

final class LoadClickListener implements View.OnClickListener {
    private AdServerActivity activity;

    LoadClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    public final void onClick(View v) {
        AdManager adMgr = this.activity.adManager;
        if (AdManager.languageIndex < 0 || AdManager.languageIndex >= AdManager.languages.length) {
            AdManager.languageIndex = 0;
        }
        // pending is set before the thread starts, so repeated clicks start only one loader until
        // the flag is cleared.
        if (!AdManager.pending) {
            AdManager.pending = true;
            new Thread(new AdConfigLoader(adMgr)).start();
        }
    }
}
