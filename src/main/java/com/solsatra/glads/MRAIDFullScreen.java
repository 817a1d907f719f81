/*
 * Shows MRAID full-screen ads over the ad view and reports on-screen time. All state is static, so
 * only one ad is tracked at a time. show builds an MRAIDInterstitial with a new instance of this
 * class as both its interstitial listener and its native-feature listener. The interstitial then
 * calls back on show, hide, visibility change, error and native requests. Hide and error set
 * AdManager's full-screen state to 2, and reset removes the view and clears the interstitial.
 * Off-screen spans are summed so that tracked events carry only visible time.
 */
package com.solsatra.glads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.solsatra.glads.mraid.MRAIDInterstitial;
import com.solsatra.glads.mraid.MRAIDInterstitialListener;
import com.solsatra.glads.mraid.MRAIDNativeFeatureListener;
import com.solsatra.glads.mraid.MRAIDView;
import com.google.android.gms.b.b.a.b;

public class MRAIDFullScreen implements MRAIDInterstitialListener, MRAIDNativeFeatureListener {
	private static String TAG = "GLAds-MRAIDFullscreen";

	private static MRAIDInterstitial interstitial = null;

	private static boolean shown = false;

	/**
	 * An array of the supported features
	 */
	private static final String[] supportedFeatures = new String[] { "calendar",
		"inlineVideo", "sms", "storePicture", "tel" };

	// MRAID Measurement
	private static long startTime = 0;
	/**
	 * Time the ad last went off screen, or 0 while it is visible; the visibility callback and both
	 * timer methods use it.
	 */
	private static long visibleSince = 0;
	/**
	 * Total milliseconds spent off screen since show.
	 */
	private static long offscreenTime = 0;

	/**
	 * Taken from the interstitial's view in show; events are sent only once its isLoaded is true.
	 */
	private static MRAIDView.TrackingData trackingData = null;

	private static void trackEvent(int category, int event, int code, String label) {
		b b1 = new b();
		// Visible seconds: for example, 30,000 ms since show with 8,000 ms off screen gives 22.
		int onScreenTime = (int) ((System.currentTimeMillis() - startTime - offscreenTime) / 1000);
		if (trackingData != null && trackingData.isLoaded) {
			b1.aou = 165062;
			b1.aov = event;
			b1.aow = code;
			// The ids are strings parsed with Integer.parseInt, so a non-numeric id throws
			// NumberFormatException. Both shown callers catch it, and then skip opening their
			// intent.
			b1.Vv = Integer.parseInt(trackingData.mCreativeId);
			b1.Vw = Integer.parseInt(trackingData.mCampainId);
			b1.Vx = Integer.parseInt(trackingData.mLocationId);
			b1.VL = 182345;
			b1.aoB = label;
			b1.aoy = onScreenTime;
			AdManager.trackEvent(b1);
		}
	}

	/**
	 * Adds the open off-screen span to offscreenTime and clears the mark; does nothing when no
	 * span is open.
	 */
	public static void stopOffscreenTimer() {
		if (visibleSince != 0) {
			offscreenTime += System.currentTimeMillis() - visibleSince;
			visibleSince = 0;
		}
	}

	/**
	 * Opens an off-screen span; a second call before stopOffscreenTimer replaces the earlier
	 * start.
	 */
	public static void startOffscreenTimer() {
		visibleSince = System.currentTimeMillis();
	}

	/** Shows an MRAID full-screen ad over the ad view; a new listener hears it. */
	public static void show(String baseUrl, String data) {
		MRAIDFullScreen listener = new MRAIDFullScreen();
		interstitial = new MRAIDInterstitial(AdManager.getAdView().getContext(), baseUrl, data, supportedFeatures, listener, listener);
		trackingData = interstitial.view.trackingData;
		// Timing restarts for each shown ad.
		startTime = System.currentTimeMillis();
		offscreenTime = 0;
		interstitial.show(AdManager.getAdView());
	}

	public static void reset() {
		// Calling reset with no interstitial still clears shown and notifies MRAIDEventHandler.
		if (interstitial != null) {
			AdManager.getAdView().removeView(interstitial.view);
		}
		shown = false;
		interstitial = null;
		MRAIDEventHandler.onStop();
	}

	public static boolean isExpanded() {
		return false;
	}

	public static boolean isShown() {
		return shown;
	}

	@Override
	public void mraidInterstitialLoaded(MRAIDInterstitial mraidInterstitial) {}

	@Override
	public void mraidInterstitialShow(MRAIDInterstitial interstitial) {
		shown = true;
	}

	@Override
	public void mraidInterstitialHide(MRAIDInterstitial interstitial) {
		// Hiding resets the ad state and sets full-screen state 2, the same state that an error
		// sets.
		shown = false;
		AdManager.resetAdState(false, false);
		AdManager.setFullScreenAdState(2, false);
	}

	@Override
	public void mraidInterstitialVisibilityChanged(MRAIDInterstitial interstitial, int visibility) {
		// Becoming visible closes the open off-screen span; any other visibility opens a new one.
		if (visibility == View.VISIBLE) {
			if (visibleSince != 0) {
				offscreenTime += System.currentTimeMillis() - visibleSince;
				visibleSince = 0;
			}
		} else {
			visibleSince = System.currentTimeMillis();
		}
	}

	@Override
	public void mraidInterstitialReceivedError(WebView view, int errorCode, String message, String reason) {
		// An error does not remove the view; it only sets state 2 and reports errorMessageId.
		AdManager.setFullScreenAdState(2, false);
		AdManager.notifyFullScreenLoaded(ErrorIds.errorMessageId);
	}

	@Override
	public void mraidNativeFeatureCreateCalendarEvent(String eventJSON) {

	}

	@Override
	public void mraidNativeFeaturePlayVideo(String url) {
		try {
			trackEvent(165062, 165064, TrackingCodes.CODE_CLICK, "0");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "video/*");
			AdManager.getAdView().getContext().startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void mraidNativeFeatureOpenBrowser(String url) {
		try {
			trackEvent(165062, 165064, TrackingCodes.CODE_CLICK, "0");

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			AdManager.getAdView().getContext().startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void mraidNativeFeatureSendSms(String url) {

	}

	@Override
	public void mraidNativeFeatureStorePicture(String url) {

	}

	@Override
	public void mraidNativeFeatureTrackDataLoaded() {
	}

}
