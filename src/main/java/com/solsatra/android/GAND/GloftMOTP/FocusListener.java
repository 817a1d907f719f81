package com.solsatra.android.GAND.GloftMOTP;

/**
 * Window-focus hooks MIDlet calls last in onWindowFocusChanged. This program registers no
 * listener, so getInstance() stays null and MIDlet skips them.
 */
public class FocusListener {
    private static FocusListener instance = null;

    public static FocusListener getInstance() {
        return instance;
    }

    public void onFocusGained() {
    }

    public void onFocusLost() {
    }
}
