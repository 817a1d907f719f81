package com.solsatra.glads;

/** Resumes the full-screen ad's video and page on the ad view's thread. */
final class ResumeThread extends Thread {
	@Override
	public final void run() {
		AdManager.getAdView().post(new Runnable() {
			@Override
			public void run() {
				try {
					if (GLAdFullScreen.videoPlaying && GLAdFullScreen.videoView != null) {
						GLAdFullScreen.videoView.resume();
					}
					GLAdFullScreen.webView.onResume();
					GLAdFullScreen.webView.loadUrl("javascript:onResume()");
				} catch (Exception e) {
				}
			}
		});
	}
}
