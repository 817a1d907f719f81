/*
 * Button handler that asks the activity's AdManager to close the ad.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private AdServerActivity activity;

    CloseClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    public final void onClick(View v) {
        this.activity.adManager.close();
    }
}
