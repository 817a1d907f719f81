/*
 * Keeps the state of a loaded ad in static fields that every caller shares, and the class is never
 * instantiated. pauseAd and resumeAd act only once adLoaded is true. Each posts a pause or resume
 * task to the view from AdManager.getAdView, so the web view is touched on that view's thread.
 */
package com.solsatra.glads;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.Date;

@SuppressLint("NewApi")
final class AdState {
	static WebView webView = null;
	public static Date timeStartLoading;
	public static Date timeFinishLoading;
	public static Date timeShown;
	public static String clickUrl = null;
	public static String impressionUrl = null;
	public static String adType = null;

	private static com.a.a.a.a.session.SessionHandle adInstance = null;
	static boolean adLoaded = false;

	public static long startTime = 0;
	public static int creativeId = -1;
	public static int campaignId = -1;
	public static int locationId = -1;
	private static boolean active = false;

	public static ClickDetection adState = new ClickDetection();

	public static void pauseAd() {
		if (adLoaded) {
			AdManager.getAdView().post(new PauseWebViewTask());
		}
	}

	public static void resumeAd() {
		if (adLoaded) {
			AdManager.getAdView().post(new ResumeWebViewTask());
		}
	}
}
