/*
 * Receives an interstitial's lifecycle: loaded when its page finishes, show and hide as it is
 * added and removed, window visibility changes, and page load errors.
 */
package com.solsatra.glads.mraid;

import android.webkit.WebView;

public interface MRAIDInterstitialListener {
	void mraidInterstitialLoaded(MRAIDInterstitial mraidInterstitial);

	void mraidInterstitialShow(MRAIDInterstitial mraidInterstitial);

	void mraidInterstitialHide(MRAIDInterstitial mraidInterstitial);

	void mraidInterstitialVisibilityChanged(MRAIDInterstitial mraidInterstitial, int visibility);

	void mraidInterstitialReceivedError(WebView view, int errorCode, String message, String reason);
}
