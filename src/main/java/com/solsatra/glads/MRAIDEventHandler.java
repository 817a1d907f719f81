/*
 * Receives callbacks from an MRAID banner view and turns them into ad-state changes and tracked
 * events. All state is static and shared by every handler instance. show builds the view with a
 * new handler, keeps its tracking data, and raises it above the ad view's other children. Time on
 * screen is the time since load minus the accumulated offscreen time, which visibility changes and
 * pauseTracking/resumeTracking keep current, and it is reported in seconds with each event.
 */
package com.solsatra.glads;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.solsatra.glads.mraid.MRAIDNativeFeatureListener;
import com.solsatra.glads.mraid.MRAIDView;
import com.solsatra.glads.mraid.MRAIDViewListener;
import com.google.android.gms.b.b.a.b;

public final class MRAIDEventHandler implements MRAIDNativeFeatureListener,
		MRAIDViewListener {

	/**
	 * The view made by the latest show; closeExpanded acts on it.
	 */
	private static MRAIDView currentView = null;
	private static long loadTime = 0;
	/**
	 * Despite its name, holds the moment the view last left the screen; 0 means no off-screen
	 * interval is open.
	 */
	private static long visibleStartTime = 0;
	private static long offscreenTime = 0;
	private static MRAIDView.TrackingData trackingData = null;
	private static String[] supportedFeatures = { "calendar", "inlineVideo",
			"sms", "storePicture", "tel" };
	private static boolean expanded = false;
	private static boolean closing = false;

	private static String trackingTag1 = null;
	private static String trackingTag2 = null;

	/**
	 * Example: loaded at 0 s, off screen from 10 s to 25 s, event at 40 s gives (40000 - 0 -
	 * 15000) / 1000 = 25. Nothing is sent until the view's tracking data reports loaded, and ids
	 * that are not decimal integers make parseInt throw out of this method.
	 */
	private static void trackEvent(int category, int action, int code,
			String label) {
		b e = new b();
		int duration = (int) ((System.currentTimeMillis() - loadTime - offscreenTime) / 1000);
		if (trackingData == null || !trackingData.isLoaded) {
			return;
		}
		e.aou = category;
		e.aov = action;
		e.aow = code;
		e.Vv = Integer.parseInt(trackingData.mCreativeId);
		e.Vw = Integer.parseInt(trackingData.mCampainId);
		e.Vx = Integer.parseInt(trackingData.mLocationId);
		e.VL = 182344;
		e.aoB = label;

		e.aoy = duration;

		AdManager.trackEvent(e);
	}

	@Override
	public final void mraidViewExpand(MRAIDView mraidView) {
		expanded = true;

		trackEvent(165062, 165064, TrackingCodes.CODE_CLICK, "expanded");
		AdManager.flushAds();
	}

	@Override
	public final void mraidViewClose(MRAIDView mraidView) {
		// closing is cleared only when a close arrives without an expand before it.
		if (!expanded) {
			closing = false;
		}
		expanded = false;

		trackEvent(165062, 165065, TrackingCodes.CODE_CLICK, "closed");
		AdManager.onAudioStop();
		AdManager.setLogging(false);
	}

	@Override
	public final void mraidViewLoaded(MRAIDView mraidView) {
		offscreenTime = 0;
		visibleStartTime = 0;
		AdManager.pauseLoading();
		loadTime = System.currentTimeMillis();
		// Only the first load sets this; later loads keep the original time.
		if (AdState.timeFinishLoading == null) {
			AdState.timeFinishLoading = AdTimer.now();
		}
		
		AdManager.setBannerState(1);
		AdState.adLoaded = true;
	}

	@Override
	public final boolean mraidViewResize(MRAIDView mraidView, int width,
			int height, int offsetX, int offsetY) {
		return false;
	}

	@Override
	public final void mraidViewVisibilityChanged(int v) {
		// time spent off screen is accumulated until the view becomes visible again
		if (v == View.VISIBLE) {
			if (visibleStartTime != 0) {
				offscreenTime += (System.currentTimeMillis() - visibleStartTime);
				visibleStartTime = 0;
			}
		} else {
			// A second hidden report without a visible one in between replaces the start time, so
			// the earlier part of that interval is not counted.
			visibleStartTime = System.currentTimeMillis();
		}
	}

	@Override
	public final void mraidViewReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}

	@Override
	public final void mraidNativeFeatureCreateCalendarEvent(String eventJSON) {

	}

	@Override
	public final void mraidNativeFeatureOpenBrowser(String url)
	{
		try {
			trackEvent(165062, 165064, TrackingCodes.CODE_CLICK, "0");
			// A throw from trackEvent lands in this catch too, and the browser is then not opened.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			AdManager.getAdView().getContext().startActivity(intent);
		} catch (Exception e) {
			Log.w("MRAIDEventHandler", "Could not open URL: " + url, e);
		}

	}

	@Override
	public final void mraidNativeFeaturePlayVideo(String url)
	{
		try {
			trackEvent(165062, 165064, TrackingCodes.CODE_CLICK, "0");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "video/*");
			AdManager.getAdView().getContext().startActivity(intent);
		} catch (Exception e) {
			Log.w("MRAIDEventHandler", "Could not play video: " + url, e);
		}

	}

	@Override
	public final void mraidNativeFeatureSendSms(String recipient)
	{
	}

	@Override
	public final void mraidNativeFeatureStorePicture(String urlToStore) {

	}

	@Override
	public final void mraidNativeFeatureTrackDataLoaded() {

	}

	/** Shows an MRAID banner's page in the ad view, above the game; a new handler hears it. */
	public static MRAIDView show(String baseUrl, String data) {
		MRAIDEventHandler handler = new MRAIDEventHandler();
		currentView = new MRAIDView(AdManager.getAdView().getContext(), baseUrl, data, supportedFeatures, handler, handler);
		trackingData = currentView.trackingData;
		AdState.webView = currentView;
		AdManager.getAdView().addView(currentView);
		FrontViewManager.tagForFront(currentView);
		return currentView;
	}

	public static boolean onBackPressed() {

		return false;
	}

	public static boolean isExpanded() {
		return expanded;
	}

	/** Collapses the expanded banner, as its page's close does (the back key). */
	static void closeExpanded() {
		if (expanded && currentView != null) {
			currentView.close();
		}
	}

	public static void onStart() {
	}

	public static void onStop() {

	}

	public static void resumeTracking() {

		// Same bookkeeping as a VISIBLE report: the open interval is added and the marker reset.
		if (visibleStartTime != 0) {

			offscreenTime += (System.currentTimeMillis() - visibleStartTime);
			visibleStartTime = 0;

		}
	}

	public static void pauseTracking() {

		// Overwrites any open interval's start, like a non-visible report.
		visibleStartTime = System.currentTimeMillis();

	}
}
