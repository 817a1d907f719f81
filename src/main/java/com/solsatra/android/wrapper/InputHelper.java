package com.solsatra.android.wrapper;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

/** Input set-up of the launcher: no soft keyboard over the game, volume keys on the music stream. */
public class InputHelper {
    public static void init(Activity a) {
        a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        a.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
