package com.solsatra.android.GAND.GloftMOTP;

/** MIDlet's pause and resume steps for the event tracker: it stops sending while the game is paused. */
public final class AppLifecycle {
    public static void onPause() {
        FocusManager tracker = FocusManager.getInstance();
        if (tracker != null) {
            tracker.pause();
        }
    }

    public static void onResume() {
        FocusManager tracker = FocusManager.getInstance();
        if (tracker != null) {
            tracker.resume();
        }
    }
}
