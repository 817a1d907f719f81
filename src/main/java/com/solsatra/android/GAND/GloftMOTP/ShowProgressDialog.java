package com.solsatra.android.GAND.GloftMOTP;

/**
 * Runs on the UI thread for AdConfigLoader. It stores a new `s` in AdManager.progressDialog, sets
 * the loading message by languageIndex and a ProgressKeyListener, then shows it. The loader
 * dismisses whatever is stored there when its fetch ends.
 */
final class ShowProgressDialog implements Runnable {
    private AdConfigLoader owner;

    ShowProgressDialog(AdConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            AdManager.progressDialog = new javax.microedition.b.s(owner.adManager.activity);
            AdManager.progressDialog.setMessage(owner.adManager.activity.getString(AdManager.loadingMessageIds[AdManager.languageIndex]));
            AdManager.progressDialog.setOnKeyListener(new ProgressKeyListener(this));
            AdManager.progressDialog.show();
        } catch (Exception e) {
            // Ignore exception when showing dialog
        }
    }

}
