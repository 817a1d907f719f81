package com.solsatra.glads;

/**
 * Removes the full-screen ad's views on the ad view's thread, ends its measurement session, clears
 * their fields and finishes the ad's activity when it is still open.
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
		if (GLAdFullScreen.rootLayout != null) {
			GLAdFullScreen.rootLayout.removeAllViews();
		}
		if (GLAdFullScreen.webView != null) {
			GLAdFullScreen.webView.destroy();
		}
		if (GLAdFullScreen.adInstance != null) {
			GLAdFullScreen.adInstance.endTracking();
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
