/*
 * Button handler that runs AdPositioner with the arguments 50 and 50 on the UI thread of the
 * activity AppHelper returns.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

final class ResizeClickListener implements View.OnClickListener {
    private AdServerActivity activity;

    ResizeClickListener(AdServerActivity adServerActivity) {
        this.activity = adServerActivity;
    }

    public final void onClick(View v) {
        AdManager adMgr = this.activity.adManager;
        com.solsatra.android.wrapper.AppHelper.getActivity().runOnUiThread(new AdPositioner(adMgr, 50, 50));
    }
}
