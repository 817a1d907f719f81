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
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP. The activity sees the key before the IME,
		// and the WebView still receives it afterwards.
		if (paramKeyEvent.getAction() == 0)
			this.interstitial.onKeyDown(paramKeyEvent.getKeyCode(), paramKeyEvent);
		else if (paramKeyEvent.getAction() == 1)
			this.interstitial.onKeyUp(paramKeyEvent.getKeyCode(), paramKeyEvent);
		return super.dispatchKeyEventPreIme(paramKeyEvent);
	}
}
