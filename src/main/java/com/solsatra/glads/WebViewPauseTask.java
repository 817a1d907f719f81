package com.solsatra.glads;

final class WebViewPauseTask implements Runnable {
	@Override
	public final void run() {
		// Tells the full-screen page onPause(); a web view already gone is ignored.
		try {
			GLAdFullScreen.webView.onPause();
			GLAdFullScreen.webView.loadUrl("javascript:onPause()");
		} catch (Exception e) {
		}
	}
}
