/*
 * Button handler that starts one InterstitialUrlTask at a time on a new thread, with no extra
 * parameters, after resetting an out-of-range languageIndex to 0.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
    private AdServerActivity activity;

    StartClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    public final void onClick(View v) {
        AdManager adMgr = this.activity.adManager;
        if (AdManager.languageIndex < 0 || AdManager.languageIndex >= AdManager.languages.length) {
            AdManager.languageIndex = 0;
        }
        // The flag is set here before the thread starts and cleared at the end of
        // InterstitialUrlTask.run, so clicks made during a run are ignored.
        if (!AdManager.interstitialRunning) {
            AdManager.interstitialRunning = true;
            new Thread(new InterstitialUrlTask(adMgr, null)).start();
        }
    }
}
