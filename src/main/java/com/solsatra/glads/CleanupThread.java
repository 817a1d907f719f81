package com.solsatra.glads;

/**
 * Started when the full-screen ad's activity is destroyed: an ad still counted as open is reset
 * to idle.
 */
final class CleanupThread extends Thread {
	CleanupThread(GLAdFullScreen destroyed) {
	}

	@Override
	public final void run() {
		if (GLAdFullScreen.activity == null && GLAdFullScreen.isSdkEnabled()) {
			AdManager.resetAdState(false, false);
		}
	}
}
