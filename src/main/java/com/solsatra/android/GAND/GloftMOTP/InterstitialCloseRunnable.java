/*
 * Tears down the interstitial. Any exception during teardown is ignored, so the close notification
 * and finish() always still run.
 */
package com.solsatra.android.GAND.GloftMOTP;

import com.solsatra.android.wrapper.AppHelper;

final class InterstitialCloseRunnable implements Runnable
{
	private AdServerInterstitial interstitial;
	
	InterstitialCloseRunnable(AdServerInterstitial interstitial)
	{
		this.interstitial = interstitial;
	}
	
	@Override
	public final void run()
	{
		try
		{
			this.interstitial.webView.destroy();
			AdServerInterstitial.access$200(this.interstitial, null);
			this.interstitial.rootLayout.removeAllViews();
		}
		catch (Exception localException)
		{
		}
		AppHelper.onInterstitialClosed();
		this.interstitial.finish();
	}
}
