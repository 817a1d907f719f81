/*
 * Plays a VAST video ad full screen and reports its start, skip, pause and close through
 * AdManager.trackEvent. All state is static, so the most recently constructed ad owns it. The
 * constructor stores the ids and return target, clears the flags and timers, and starts a
 * VASTPlayer whose VastListener feeds back into these methods. Reported durations leave out time
 * between onPause and onResume. finish clears the loaded flag and resets AdManager's ad state.
 */
package com.solsatra.glads;

import com.solsatra.glads.vast.VASTPlayer;
import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;
import com.google.android.gms.b.b.a.b;

public class   VASTFullScreen {
	static String TAG = "GLAds VAST";
	static VASTPlayer player = null;
	private static boolean adLoaded = false;
	private static long startTime = 0;
	private static long pausedTime = 0;
	private static long pauseStart = 0;
	private static boolean completed = false;
	private static boolean skipped = false;
	private static boolean isClosing = false;
	private static int creativeId;
	private static int campaignId;
	private static int locationId;
	static boolean returnToApp;
	private static String returnTarget = null;
	private static VASTFullScreen instance = null;

	VASTFullScreen(String xml, int creativeId, int campaignId, int locationId, boolean returnToApp, String targetUrl) {
		this.creativeId = creativeId;
		this.campaignId = campaignId;
		this.locationId = locationId;
		this.returnToApp = returnToApp;
		this.returnTarget = targetUrl;

		completed = false;
		skipped = false;
		pausedTime = 0;
		pauseStart = 0;
		isClosing = false;

		// adLoaded becomes true only when an ad view exists, but the player below still needs
		// getAdView() to be non-null.
		if (!adLoaded && AdManager.getAdView() != null) {
			adLoaded = true;
		}

		player = new VASTPlayer(AdManager.getAdView().getContext(), new VastListener(this));
		player.loadVideoWithData(xml);
	}

	/**
	 * permanent is passed on to AdManager.resetAdState; dismiss always passes false.
	 */
	private static void finish(boolean permanent) {
		instance = null;
		adLoaded = false;
		AdManager.resetAdState(permanent, false);
	}

	static void closeVideo(boolean permanent) {
		finish(permanent);
	}

	static void dismiss() {
		finish(false);
	}

	static void onStart() {
	}

	public static void trackEvent(TRACKING_EVENTS_TYPE type) {
		// The first tracked event of any type stamps GLAdFullScreen.timeFinishLoading.
		if (GLAdFullScreen.timeFinishLoading == null) {
			GLAdFullScreen.timeFinishLoading = AdTimer.now();
		}
		b b1 = new b();
		b1.VL = 182346;
		b1.Vw = campaignId;
		b1.Vv = creativeId;
		b1.Vx = locationId;
		b1.aoB = "0";
		b1.aou = 165062;
		// Only start, complete and close are handled; any other type returns without sending an
		// event.
		switch (type) {
			case start:
				b1.aow = TrackingCodes.CODE_NONE;
				b1.aoy = 0;
				b1.aov = 165063;
				// startTime is set here, so the skip, pause and close durations count from the
				// start event.
				startTime = System.currentTimeMillis();
				break;
			// Completion sends nothing itself; it only decides which event close sends later.
			case complete:
				completed = true;
				return;
			case close:
				// For example, start at 0 s, pause from 10 s to 25 s and close at 40 s give 40 -
				// 15 = 25 seconds.
				b1.aoy = (int) ((System.currentTimeMillis() - startTime - pausedTime) / 1000);
				isClosing = true;
				if (completed) {
					b1.aov = 165065;
					b1.aow = TrackingCodes.CODE_NONE;
					// Close sends AdManager to the stored target only after a completed video with
					// returnToApp set.
					if (returnToApp) {
						AdManager.setAdLocation(returnTarget, true);
					}
				} else {
					b1.aov = 165064;
					b1.aow = TrackingCodes.CODE_LOAD;
				}
				break;
			default:
				return;
		}
		AdManager.trackEvent(b1);
	}

	public static void onSkip() {
		skipped = true;
		b b1 = new b();
		b1.aou = 165062;
		b1.aov = 165064;
		b1.aow = TrackingCodes.CODE_CLICK;
		b1.Vv = creativeId;
		b1.Vw = campaignId;
		b1.Vx = locationId;
		b1.VL = 182346;
		b1.aoB = "0";
		b1.aoy = (int) ((System.currentTimeMillis() - startTime - pausedTime) / 1000);
		AdManager.trackEvent(b1);
	}

	public static void onPause() {
		// The skipped flag keeps the pause that follows a skip from sending a second event. It is
		// then cleared so that later pauses report again.
		if (!isClosing && !skipped) { // skip already handled
			b b1 = new b();
			b1.aou = 165062;
			b1.aov = 165064;
			b1.aow = TrackingCodes.CODE_ERROR;
			b1.Vv = creativeId;
			b1.Vw = campaignId;
			b1.Vx = locationId;
			b1.VL = 182346;
			b1.aoB = "0";
			b1.aoy = (int) ((System.currentTimeMillis() - startTime - pausedTime) / 1000);
			AdManager.trackEvent(b1);
		}
		skipped = false;
		// pauseStart opens a span that onResume adds to pausedTime.
		pauseStart = System.currentTimeMillis();
	}

	public static void onResume() {
		if (pauseStart != 0) {
			pausedTime += System.currentTimeMillis() - pauseStart;
			pauseStart = 0;
		}
	}
}
