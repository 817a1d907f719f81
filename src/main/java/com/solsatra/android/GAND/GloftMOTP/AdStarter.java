package com.solsatra.android.GAND.GloftMOTP;

import android.view.ViewGroup;

import com.solsatra.android.wrapper.AppHelper;

/**
 * Starts the ad loader thread on the UI thread unless one is already running, after preparing the
 * banner.
 */
final class AdStarter implements Runnable {
    private AdManager manager;

    AdStarter(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ViewGroup placeholderView = AppHelper.getRootView();
        // AdManager.running is set before the thread starts, so a second AdStarter posted
        // meanwhile does nothing.
        if (!AdManager.running) {
            manager.prepareBanner();
            AdManager.running = true;
            manager.loaderThread = new Thread(new LoaderTask(manager, placeholderView));
            manager.loaderThread.start();
        }
    }
}
