/*
 * Runs on a background thread started by InterstitialWebViewClient. It strips "skt:" ("skt:123"
 * becomes "123") and asks access$000 for an Intent, starting it when there is one and showing a
 * toast otherwise. access$600 runs in both cases.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Intent;

final class StoreLinkRunnable implements Runnable
{
	private InterstitialWebViewClient webClient;
	private String url;
	
	StoreLinkRunnable(InterstitialWebViewClient webClient, String url)
	{
		this.webClient = webClient;
		this.url = url;
	}
	
	@Override
	public final void run()
	{
		Intent localIntent = AdServerInterstitial.access$000(this.webClient.interstitial, this.webClient.interstitial, this.url.replace("skt:", ""));
		if (localIntent != null)
			this.webClient.interstitial.startActivity(localIntent);
		else
			this.webClient.interstitial.showToast("T store application not installed...");
		AdServerInterstitial.access$600(this.webClient.interstitial);
	}
}
