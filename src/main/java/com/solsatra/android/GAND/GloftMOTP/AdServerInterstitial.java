package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The promo interstitial: shows the page given as the "url" extra and acts on the links its
 * InterstitialWebViewClient catches. The web view stays hidden until the page has loaded.
 */
public class AdServerInterstitial extends Activity
{
	InterstitialWebView webView;
	FrameLayout rootLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.rootLayout = new FrameLayout(this);
		this.webView = new InterstitialWebView(this, this);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new InterstitialWebViewClient(this));
		this.webView.setVisibility(View.INVISIBLE);
		this.rootLayout.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setContentView(this.rootLayout);
		this.webView.loadUrl(getIntent().getStringExtra("url"));
	}
	
	/**
	 * May be called from any thread: the toast is posted to the UI thread.
	 */
	void showToast(String message)
	{
		runOnUiThread(new ToastRunnable(this, message));
	}
	
	/**
	 * The T store's product page for the given product id, or null when the T store is not
	 * installed.
	 */
	static Intent access$000(AdServerInterstitial interstitial, Context context, String productId)
	{
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
		if (intent != null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
		}
		return intent;
	}
	
	static InterstitialWebView access$200(AdServerInterstitial interstitial, InterstitialWebView webView)
	{
		interstitial.webView = webView;
		return webView;
	}
	
	/**
	 * "play:": starts the installed game with the given package name; nothing happens when it is
	 * not installed.
	 */
	static void access$300(AdServerInterstitial interstitial, String packageName)
	{
		Intent intent = interstitial.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null)
			interstitial.startActivity(intent);
	}
	
	/**
	 * Opens the link in whichever application handles it.
	 */
	static void access$500(AdServerInterstitial interstitial, String url)
	{
		try
		{
			interstitial.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
		}
	}
	
	/**
	 * Closes the interstitial on the UI thread.
	 */
	static void access$600(AdServerInterstitial interstitial)
	{
		interstitial.runOnUiThread(new InterstitialCloseRunnable(interstitial));
	}
	
	/**
	 * A market:// link; without a store application its page opens on the web.
	 */
	static void access$700(AdServerInterstitial interstitial, String url)
	{
		try
		{
			interstitial.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
			access$500(interstitial, url.replace("market://", "https://play.google.com/store/apps/"));
		}
	}
	
	/**
	 * A vnd.youtube: link; without the YouTube application the video opens on the web.
	 */
	static void access$800(AdServerInterstitial interstitial, String url)
	{
		try
		{
			interstitial.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
			access$500(interstitial, "https://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "").replace("//", ""));
		}
	}
}
