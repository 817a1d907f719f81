/*
 * Routes video player callbacks to ad state. On ready it sets full-screen state 1, resumes loading
 * and starts playback. On error it sets state 2, reports the error message id and dismisses the
 * screen, and on close it hands returnToApp to closeVideo. The constructor's argument is not kept.
 */
package com.solsatra.glads;

import com.solsatra.glads.vast.VASTPlayer;

final class VastListener implements VASTPlayer.VASTPlayerListener {

	VastListener(VASTFullScreen screen) {
	}

	@Override
	public void vastReady() {
		AdManager.setFullScreenAdState(1, false);
		String tag = VASTFullScreen.TAG;
		AdManager.resumeLoading();
		VASTFullScreen.player.play(); 
	}

	@Override
	public void vastError(int errorCode) {
		AdManager.setFullScreenAdState(2, false);
		AdManager.onBannerStateChanged(ErrorIds.errorMessageId);
		String tag = VASTFullScreen.TAG;
		VASTFullScreen.dismiss();
	}

	@Override
	public void vastClosed() {
		VASTFullScreen.closeVideo(VASTFullScreen.returnToApp);
	}

}
