package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.URL;

/**
 * The promo video and wall pages: shows the page given as the "url" extra; the page plays its
 * videos full screen through JSInterface and gets them back through its callbacks.
 */
public class AdServerVideos extends Activity
{
	FrameLayout rootLayout;
	VideoWebView webView;
	RelativeLayout videoLayout;
	VideoView videoView;
	boolean isPlayingVideo = false;
	
	/**
	 * Added to the page as "JSInterface".
	 */
	public class JSInterface
	{
		final AdServerVideos videos = AdServerVideos.this;
		final Context context = AdServerVideos.this;
		
		/**
		 * Plays the video full screen. The page's errorCallback or completionCallback function is
		 * called when it ends; the close button shows the image at buttonUrl, or is left out when
		 * the image can't be loaded.
		 */
		@JavascriptInterface
		public void playVideo(String url, String errorCallback, String completionCallback, String buttonUrl)
		{
			Bitmap buttonImage = null;
			try
			{
				InputStream in = new URL(buttonUrl).openStream();
				buttonImage = BitmapFactory.decodeStream(in);
				in.close();
			}
			catch (Exception e)
			{
			}
			this.videos.runOnUiThread(new VideoPlayRunnable(this, url, errorCallback, completionCallback, buttonImage));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.rootLayout = new FrameLayout(this);
		this.webView = new VideoWebView(this, this);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebChromeClient(new VideoChromeClient(this));
		this.webView.addJavascriptInterface(new JSInterface(), "JSInterface");
		this.rootLayout.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setContentView(this.rootLayout);
		this.webView.loadUrl(getIntent().getStringExtra("url"));
	}
	
	/**
	 * The counterpart of VideoResumeRunnable: the video and the page pause, and the page's
	 * onPause() script is called.
	 */
	@Override
	protected void onPause()
	{
		if (this.isPlayingVideo && this.videoView != null)
			this.videoView.suspend();
		this.webView.onPause();
		this.webView.loadUrl("javascript:onPause()");
		super.onPause();
	}
	
	/**
	 * The video and the page resume once the keyguard is gone.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		new KeyguardWaitThread(this).start();
	}
	
	/**
	 * The text under the key in the promo's language; only "loading" has one, other keys come
	 * back as they are.
	 */
	static String access$600(AdServerVideos videos, String key)
	{
		if (key.equals("loading"))
			return videos.getString(AdManager.loadingMessageIds[AdManager.languageIndex]);
		return key;
	}
}
