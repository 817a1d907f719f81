package com.solsatra.glads;

/**
 * On the ad view's thread, ends the full-screen ad's measurement session while its web view still
 * stands, removes the ad's views, clears their fields and finishes the ad's activity when it is still open.
 */
final class DismissTask implements Runnable {
	@Override
	public final void run() {
		GLAdFullScreen.videoPlaying = false;
		if (GLAdFullScreen.videoView != null) {
			GLAdFullScreen.videoView.stopPlayback();
			GLAdFullScreen.videoView = null;
		}
		GLAdFullScreen.videoContainer = null;
		if (GLAdFullScreen.adInstance != null) {
			GLAdFullScreen.adInstance.endTracking();
		}
		if (GLAdFullScreen.rootLayout != null) {
			GLAdFullScreen.rootLayout.removeAllViews();
		}
		if (GLAdFullScreen.webView != null) {
			GLAdFullScreen.webView.destroy();
		}
		GLAdFullScreen.access$800(null);
		GLAdFullScreen.access$400(null);
		GLAdFullScreen.access$300(null);
		GLAdFullScreen.access$500(null);
		GLAdFullScreen.access$1800(false);
		if (GLAdFullScreen.active) {
			GLAdFullScreen.activity.finish();
		}
	}
}
