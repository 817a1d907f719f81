package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;

import javax.microedition.b.a;

/**
 * Runs on the UI thread when AdConfigLoader found no ad provider. It creates an `a` for the ad
 * activity with an OK label and a no-ads message picked by languageIndex, then shows it. It sets
 * errorDialogShown and clears pending only if nothing threw before that point.
 */
final class ShowErrorDialog implements Runnable {
    private AdConfigLoader owner;

    ShowErrorDialog(AdConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            a dialog = new a(owner.adManager.activity);
            dialog.setButton(-1, owner.adManager.activity.getString(AdManager.okButtonIds[AdManager.languageIndex]), (DialogInterface.OnClickListener) null);
            dialog.setMessage(owner.adManager.activity.getString(AdManager.noAdsMessageIds[AdManager.languageIndex]));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AdManager.errorDialogShown = true;
            AdManager.pending = false;
        } catch (Exception e) {
            // Ignore exception when showing dialog
        }
    }

}
