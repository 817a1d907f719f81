/*
 * Exposes playVideo and checkBackPressed to the ad page, and lets the app's back key stop a
 * playing video through handleBackKey. The callback name given to playVideo is kept in a static
 * field. That lets handleBackKey call that JavaScript function once the video is torn down.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

/* JavaScript interface class to sync ad with app */
class GLAdFullScreen$JSInterface {
	private static String callbackName = null;

	Context context;

	public static void handleBackKey() {
		if (GLAdFullScreen.videoPlaying) {
			GLAdFullScreen.videoPlaying = false;
			GLAdFullScreen.videoView.stopPlayback();
			GLAdFullScreen.videoView = null;
			GLAdFullScreen.videoContainer.removeAllViews();
			GLAdFullScreen.rootLayout.removeView(GLAdFullScreen.videoContainer);
			GLAdFullScreen.videoContainer = null;
			GLAdFullScreen.webView.loadUrl("javascript:" + callbackName + "()");
		}
	}

	@JavascriptInterface
	public void playVideo(String videoUrl, String clickLink, final String callbackName,
			String adJsUrl) {
		// A request that arrives while a video plays is ignored, so the first callback name is
		// kept.
		if (!GLAdFullScreen.videoPlaying) {
			this.callbackName = callbackName;
			// access$1000 always returns null, so the task gets no bitmap. The context must be an
			// Activity, because the task is posted to its UI thread.
			Bitmap bitmap = GLAdFullScreen.access$1000(adJsUrl);
			((Activity) context).runOnUiThread(new PlayVideoTask(this, videoUrl, callbackName, clickLink, bitmap));
		}
	}

	@JavascriptInterface
	public void checkBackPressed(String message) {
		// Only the exact string "true" enables back handling by the page; null or any other value
		// disables it.
		if (message != null && message.equals("true")) {
			GLAdFullScreen.backPressEnabled = true;
		} else {
			GLAdFullScreen.backPressEnabled = false;
		}
	}
}
