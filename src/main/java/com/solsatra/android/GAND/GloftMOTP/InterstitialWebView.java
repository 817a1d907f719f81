/*
 * A WebView for the interstitial that forwards key down and up events to the activity's onKeyDown
 * and onKeyUp. It returns whatever the WebView's own handling reports, and other key actions are
 * not forwarded.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class InterstitialWebView extends WebView
{
	private AdServerInterstitial interstitial;
	
	public InterstitialWebView(AdServerInterstitial interstitial, Context paramContext)
	{
		super(paramContext);
		this.interstitial = interstitial;
	}
	
	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent paramKeyEvent)
	{
		// The activity sees the key before the IME, and the WebView still receives it afterwards.
		if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
			this.interstitial.onKeyDown(paramKeyEvent.getKeyCode(), paramKeyEvent);
		else if (paramKeyEvent.getAction() == KeyEvent.ACTION_UP)
			this.interstitial.onKeyUp(paramKeyEvent.getKeyCode(), paramKeyEvent);
		return super.dispatchKeyEventPreIme(paramKeyEvent);
	}
}
