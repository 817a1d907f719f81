package com.solsatra.android.GAND.GloftMOTP;

import com.solsatra.android.wrapper.GameSetup;

import javax.microedition.midlet.MIDlet;

/**
 * Runs on the UI thread after DisplaySizeUpdater has measured the screen. It sets GameSetup's base
 * resolution to 800 by 480 and its game code, and constructs a GameSetup bound to the layout
 * activity. It then configures GameSetup with the package manager and the measured screen size,
 * and finishes the activity that did the measuring.
 */
final class AdInitTask implements Runnable {
    private DisplaySizeUpdater updater;

    AdInitTask(DisplaySizeUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        boolean isGooglePlayPresent = MIDlet.wrapperOptionFour;
        boolean hasToUninstall = MIDlet.wrapperOptionFive;
        GameSetup.baseWidth = 800;
        GameSetup.baseHeight = 480;

        GameSetup.gameCode = "GloftMOTR";
        GameSetup.enabled = true;
        GameSetup adManager = new GameSetup(Start.layoutActivity, 0.01f, "".split(","), "".split(","), "com.solsatra.android.GAND.GloftMOTP");
        GameSetup.configure(updater.activity.getPackageManager(), updater.activity.screenWidth, updater.activity.screenHeight);

        boolean newHasToUninstall = MIDlet.wrapperOptionFive;

        updater.activity.finish();
    }
}
