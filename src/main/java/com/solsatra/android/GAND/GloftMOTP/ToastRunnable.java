/*
 * Shows the given message as a short toast in the interstitial's context; Toast requires a thread
 * with a Looper, such as the UI thread.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	private AdServerInterstitial interstitial;
	private String message;
	
	ToastRunnable(AdServerInterstitial interstitial, String message)
	{
		this.interstitial = interstitial;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(this.interstitial, this.message, Toast.LENGTH_SHORT).show();
	}
}
