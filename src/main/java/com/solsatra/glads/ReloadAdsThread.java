package com.solsatra.glads;

/** Runs both offline prefetches again after resumeAds cancelled them. */
final class ReloadAdsThread extends Thread {
	@Override
	public final void run() {
		AdManager.startBannerOfflineConnection();
		AdManager.startFullScreenAdOfflineConnection();
	}
}
