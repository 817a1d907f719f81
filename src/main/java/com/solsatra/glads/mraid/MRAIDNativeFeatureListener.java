/*
 * Carries out the device actions a creative requests through MRAIDView; calendar, SMS and picture
 * requests arrive only when that feature is supported.
 */
package com.solsatra.glads.mraid;

public interface MRAIDNativeFeatureListener {
	void mraidNativeFeatureCreateCalendarEvent(String eventJSON);

	void mraidNativeFeatureOpenBrowser(String url);

	void mraidNativeFeaturePlayVideo(String url);

	void mraidNativeFeatureSendSms(String recipient);

	void mraidNativeFeatureStorePicture(String url);

	void mraidNativeFeatureTrackDataLoaded();
}
