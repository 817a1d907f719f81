package com.solsatra.android.GAND.GloftMOTP;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * A window-insets listener that reads the display cutout, wraps it in a DisplayCutoutHelper and
 * returns the insets unchanged.
 */
final class DisplayCutoutListener implements View.OnApplyWindowInsetsListener {
    private Start activity;
    DisplayCutoutListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DisplayCutout cutout = insets.getDisplayCutout();
        // getDisplayCutout returns null when the display has no cutout, so the helper may receive
        // null.
        DisplayCutoutHelper cutouthelper = new DisplayCutoutHelper(cutout);
        return insets;
    }

}
