package com.solsatra.android.GAND.GloftMOTP;

/**
 * The game manager MIDlet looks up at each lifecycle step. This program registers none, so
 * getInstance() stays null and MIDlet skips it.
 */
public class GameManager {
    private static GameManager instance = null;

    public static GameManager getInstance() {
        return instance;
    }
}
