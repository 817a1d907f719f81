/*
 * Sends the init request on its own thread, then starts the offline connections and marks a
 * full-screen ad as requested.
 */
package com.solsatra.glads;

import org.json.JSONException;
import org.json.JSONObject;

final class InitAdsThread extends Thread {
	@Override
	public final void run() {

		String urlString = AdManager.baseUrl + AdManager.initPath;
		String urlParams = AdManager.buildEncryptedPayload();

		// The response is parsed as JSON. A null or unparsable response leaves ucdValue unchanged,
		// and a missing "ucd" key sets it to an empty string.
		String response = AdManager.postData(urlString, urlParams, -1);

		if (response != null) {
			JSONObject responseJson = null;
			try {
				responseJson = new JSONObject(response);
			} catch (JSONException e) {
			}
			if (responseJson != null) {
				AdManager.ucdValue = responseJson.optString("ucd", "");
			}
		}

		// The following steps run whether or not the init request succeeded.
		AdManager.startBannerOfflineConnection();

		AdManager.startFullScreenAdOfflineConnection();

		AdManager.setFullScreenRequested(true);

	}

}
