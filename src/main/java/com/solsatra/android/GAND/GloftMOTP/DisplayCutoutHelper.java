/*
 * Reads the default display metrics of Start.mainActivity; the constructor needs Start.onCreate to
 * have run and ignores its displayCutout argument.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;

public class DisplayCutoutHelper {
	
	private DisplayMetrics metrics = new DisplayMetrics();
	private Start activity = null;

	public DisplayCutoutHelper(DisplayCutout displayCutout) {
		activity = Start.mainActivity;
		final Display d = activity.getWindowManager().getDefaultDisplay();
		d.getMetrics(metrics);
	}

}
