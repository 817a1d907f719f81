package com.solsatra.android.wrapper;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Full-screen (immersive) mode from KitKat on: the game's window hides the system bars while it has
 * focus and shows them again when it pauses or loses focus.
 */
public class ScreenModeHelper {
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    public static void onFocusGained(Activity a) {
        if (WrapperConfig.kitKatOrLater) a.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
    }

    public static void reset(Activity a) {
        if (a != null && WrapperConfig.kitKatOrLater) a.getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /** The volume keys bring the bars back: hide them again. */
    public static void onKeyDown(Activity a, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) onFocusGained(a);
    }
}
