/*
 * On completion, forwards to the 800x480 engine's onComplete only when the app's resolution string
 * contains "800x480"; otherwise nothing happens.
 */
package com.solsatra.glads;

final class CompletionHandler implements OnCompleteListener {
	@Override
	public final void onComplete() {
		if (com.solsatra.android.wrapper.AppHelper.resolution.indexOf("800x480") >= 0) {
			com.solsatra.android.GAND.GloftMOTP.S800x480.Engine.onComplete();
		}
	}
}
