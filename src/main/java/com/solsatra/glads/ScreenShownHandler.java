/*
 * When the app's resolution string contains "800x480", tells the 800x480 engine the screen was
 * shown; otherwise does nothing.
 */
package com.solsatra.glads;

import com.google.android.gms.ads.internal.mediation.xu;

final class ScreenShownHandler implements xu {
	@Override
	public final void lN() {
		if (com.solsatra.android.wrapper.AppHelper.resolution.indexOf("800x480") >= 0) {
			com.solsatra.android.GAND.GloftMOTP.S800x480.Engine.onScreenShown();
		}
	}
}
