/*
 * Routes every navigation inside the interstitial by URL prefix. Scheme actions are handed to
 * AdServerInterstitial helpers and followed by access$600; "skt:" links go to a background
 * StoreLinkRunnable. Any other URL is loaded in the same WebView. onReceivedError and
 * onPageFinished share the receivedError flag, so the page is shown only after a load that had no
 * error.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.wrapper.AppHelper;

final class InterstitialWebViewClient extends WebViewClient
{
	final AdServerInterstitial interstitial;
	/**
	 * Set by onReceivedError and cleared at the end of each onPageFinished, so every load is
	 * judged on its own.
	 */
	private boolean receivedError = false;

	InterstitialWebViewClient(AdServerInterstitial interstitial)
	{
		this.interstitial = interstitial;
	}
	
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		// When the load failed, the page is never made visible and access$600 runs instead.
		if (this.receivedError)
			AdServerInterstitial.access$600(this.interstitial);
		else
		{
			try
			{
				paramWebView.setVisibility(View.VISIBLE);
			}
			catch (Exception localException)
			{
			}
		}
		this.receivedError = false;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		this.receivedError = true;
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Keeps the default WebViewClient handling of SSL errors.
		super.onReceivedSslError(view, handler, error);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		// The redirect prefix is the server base plus "/redir/", or a fixed fallback prefix when
		// the base is null or empty.
		String str = AppHelper.getServerBaseUrl();
		if ((str != "") && (str != null))
			str = str + "/redir/";
		else
			str = "http://redirect.example/redir/";
		// The prefixes are tested in this order, and the first match wins.
		if (paramString.startsWith("exit:"))
		{
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("play:"))
		{
			// "play:abc?x=1" is split at "?" into "play:abc", and then becomes "abc".
			AdServerInterstitial.access$300(this.interstitial, paramString.split("[?]")[0].replace("play:", ""));
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("goto:"))
		{
			AdManager.handleGoto(paramString.replace("goto:", ""));
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("link:"))
		{
			AdServerInterstitial.access$500(this.interstitial, paramString.replace("link:", ""));
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("market://"))
		{
			AdServerInterstitial.access$700(this.interstitial, paramString);
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("amzn://"))
		{
			AdServerInterstitial.access$500(this.interstitial, paramString);
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("vnd.youtube:"))
		{
			AdServerInterstitial.access$800(this.interstitial, paramString);
			AdServerInterstitial.access$600(this.interstitial);
		}
		else if (paramString.startsWith("skt:"))
		{
			// This branch never calls access$600 here; StoreLinkRunnable does that once it
			// finishes.
			new Thread(new StoreLinkRunnable(this, paramString)).start();
		}
		else if ((paramString.startsWith(str)) && (paramString.contains("from=")) && (!paramString.contains("t=bundle")) && (!paramString.contains("op=SKTS")))
		{
			AdServerInterstitial.access$500(this.interstitial, paramString);
			AdServerInterstitial.access$600(this.interstitial);
		}
		else
		{
			paramWebView.loadUrl(paramString);
		}
		// Returns true in every case, so the WebView never navigates by itself; plain URLs load
		// through the explicit loadUrl call.
		return true;
	}
}
