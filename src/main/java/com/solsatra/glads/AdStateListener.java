package com.solsatra.glads;

/**
 * Told each full-screen ad state before AdManager stores it; the ad's own classes already react
 * to the change, so nothing more is done here.
 */
final class AdStateListener implements com.google.android.gms.ads.internal.mediation.wg {
	@Override
	public final void eY(int state) {
	}
}
