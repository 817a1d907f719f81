package com.solsatra.glads;

import android.media.AudioManager;

/**
 * Audio focus listener of the ad's sound; a focus change needs no action from the ad.
 */
final class Shape implements AudioManager.OnAudioFocusChangeListener {
	@Override
	public final void onAudioFocusChange(int focusChange) {
	}
}
