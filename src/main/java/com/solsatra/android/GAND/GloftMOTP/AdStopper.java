package com.solsatra.android.GAND.GloftMOTP;

import com.solsatra.android.wrapper.AppHelper;

/**
 * Requests that the ad loader stop and interrupts its thread. If the loader is no longer running,
 * it also clears and hides the banner and resets the provider state.
 */
final class AdStopper implements Runnable {
    final AdManager manager;

    AdStopper(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AppHelper.getRootView();
        AdManager.stopRequested = true;
        // An exception from the interrupt, such as one raised when no loader thread was ever
        // created, is swallowed.
        try {
            manager.loaderThread.interrupt();
        } catch (Exception e) {
            // Ignore exception when interrupting thread
        }
        // The banner is cleared here only when the loader has already stopped.
        if (!AdManager.running) {
            manager.activity.runOnUiThread(new AdClearer(this));
            AdManager.currentProvider = "none";
            AdManager.bannerVisible = false;
        }
    }
}
