/*
 * Loads the creative's HTML from a string into a JavaScript-enabled web view and exposes the view
 * itself to the page, so each bridge method runs when the page calls it. Page-finished, load-error
 * and window visibility events go to the view listener. Browser, video and tracking requests go to
 * the native listener. calendar, sms and storePicture are forwarded only when their name is in
 * supportedFeatures, while open and playVideo are always forwarded. Android runs
 * @JavascriptInterface methods on the web view's bridge thread, not on the UI thread.
 */
package com.solsatra.glads.mraid;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;

/**
 * A web view showing an MRAID creative. The page calls the object "mraidBridge" (expand, close,
 * resize, open, playVideo, createCalendarEvent, sendSms, storePicture, supports, trackData); the
 * view hands each call to its listeners.
 */
public class MRAIDView extends WebView {
	public static class TrackingData {
		public boolean isLoaded;
		public String mCreativeId;
		public String mCampainId;
		public String mLocationId;
	}

	public final TrackingData trackingData = new TrackingData();
	private final MRAIDViewListener viewListener;
	private final MRAIDNativeFeatureListener nativeListener;
	private final String[] supportedFeatures;
	/**
	 * Changed only by the page's own expand and close calls.
	 */
	private boolean expanded = false;

	public MRAIDView(Context context, String baseUrl, String data, String[] supportedFeatures,
			MRAIDViewListener viewListener, MRAIDNativeFeatureListener nativeListener) {
		super(context);
		this.viewListener = viewListener;
		this.nativeListener = nativeListener;
		this.supportedFeatures = supportedFeatures;
		getSettings().setJavaScriptEnabled(true);
		// The page reaches this object under the name mraidBridge; every @JavascriptInterface
		// method below can be called from the creative's script.
		addJavascriptInterface(this, "mraidBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				MRAIDView.this.viewListener.mraidViewLoaded(MRAIDView.this);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				MRAIDView.this.viewListener.mraidViewReceivedError(view, errorCode, description, failingUrl);
			}
		});
		// The data is loaded after the client is set, so onPageFinished for this first load
		// reaches the listener.
		loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		viewListener.mraidViewVisibilityChanged(visibility);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@JavascriptInterface
	public void expand() {
		expanded = true;
		viewListener.mraidViewExpand(this);
	}

	@JavascriptInterface
	public void close() {
		expanded = false;
		viewListener.mraidViewClose(this);
	}

	@JavascriptInterface
	public boolean resize(int width, int height, int offsetX, int offsetY) {
		return viewListener.mraidViewResize(this, width, height, offsetX, offsetY);
	}

	@JavascriptInterface
	public boolean supports(String feature) {
		// Uses an exact, case-sensitive match, so "SMS" does not match "sms".
		return Arrays.asList(supportedFeatures).contains(feature);
	}

	@JavascriptInterface
	public void open(String url) {
		nativeListener.mraidNativeFeatureOpenBrowser(url);
	}

	@JavascriptInterface
	public void playVideo(String url) {
		nativeListener.mraidNativeFeaturePlayVideo(url);
	}

	@JavascriptInterface
	public void createCalendarEvent(String eventJSON) {
		if (supports("calendar")) {
			nativeListener.mraidNativeFeatureCreateCalendarEvent(eventJSON);
		}
	}

	@JavascriptInterface
	public void sendSms(String recipient) {
		if (supports("sms")) {
			nativeListener.mraidNativeFeatureSendSms(recipient);
		}
	}

	@JavascriptInterface
	public void storePicture(String url) {
		if (supports("storePicture")) {
			nativeListener.mraidNativeFeatureStorePicture(url);
		}
	}

	/** The page names its creative, campaign and location: the ad's events can be tracked. */
	@JavascriptInterface
	public void trackData(String creativeId, String campaignId, String locationId) {
		trackingData.mCreativeId = creativeId;
		trackingData.mCampainId = campaignId;
		trackingData.mLocationId = locationId;
		// isLoaded is set last, after the three ids, and the native listener is called only once
		// all four fields are written.
		trackingData.isLoaded = true;
		nativeListener.mraidNativeFeatureTrackDataLoaded();
	}
}
