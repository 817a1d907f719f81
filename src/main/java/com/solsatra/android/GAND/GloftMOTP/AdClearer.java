package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

/**
 * Empties the banner web view's page and hides it; AdStopper posts it to the UI thread only when
 * the loader is not running.
 */
final class AdClearer implements Runnable {
    private AdStopper owner;

    AdClearer(AdStopper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.manager.webView.loadData("", "text/html", null);
        owner.manager.webView.setVisibility(View.GONE);
    }
}
