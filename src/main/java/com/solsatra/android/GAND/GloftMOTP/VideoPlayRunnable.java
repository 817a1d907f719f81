/*
 * Switches AdServerVideos to a full-screen video screen. It creates the layout and VideoView,
 * shows a cancelable loading dialog, and wires the listeners, with an optional close button. The
 * prepared, error and completion listeners share the one dialog, so whichever fires first
 * dismisses it. The key, touch, error and completion handlers all read errorCallback or
 * completionCallback from this instance to choose which page function to call.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoPlayRunnable implements Runnable
{
	final AdServerVideos.JSInterface jsInterface;

	private String url;

	/**
	 * Name of a page JavaScript function, called as "javascript:<name>()" on error, back key or
	 * close button.
	 */
	final String errorCallback;

	final String completionCallback;

	private Bitmap buttonImage;

	VideoPlayRunnable(AdServerVideos.JSInterface jsInterface, String url, String errorCallback, String completionCallback, Bitmap buttonImage)
	{
		this.jsInterface = jsInterface;
		this.url = url;
		this.errorCallback = errorCallback;
		this.completionCallback = completionCallback;
		this.buttonImage = buttonImage;
	}

	@Override
	public final void run()
	{
		// Set before the layout swap; the listeners clear it on every exit path.
		this.jsInterface.videos.isPlayingVideo = true;
		this.jsInterface.videos.videoLayout = new RelativeLayout(this.jsInterface.context);
		this.jsInterface.videos.setContentView(this.jsInterface.videos.videoLayout);
		this.jsInterface.videos.videoView = new VideoView(this.jsInterface.context);
		RelativeLayout.LayoutParams paramRelativeLayout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		paramRelativeLayout.addRule(13);
		this.jsInterface.videos.videoLayout.addView(this.jsInterface.videos.videoView, paramRelativeLayout);
		// The dialog text comes from access$600 with the argument "loading"; the dialog stays up
		// until the video is prepared, fails or ends.
		ProgressDialog progressDialog = ProgressDialog.show(this.jsInterface.videos, null, AdServerVideos.access$600(this.jsInterface.videos, "loading"));
		progressDialog.setCancelable(true);
		this.jsInterface.videos.videoView.setMediaController(null);
		this.jsInterface.videos.videoView.setVideoURI(Uri.parse(this.url));
		this.jsInterface.videos.videoView.requestFocus();
		// Playback starts only in VideoPreparedListener; this method never calls start.
		this.jsInterface.videos.videoView.setOnPreparedListener(new VideoPreparedListener(this, progressDialog));
		this.jsInterface.videos.videoView.setOnErrorListener(new VideoErrorListener(this, progressDialog));
		this.jsInterface.videos.videoView.setOnCompletionListener(new VideoCompletionListener(this, progressDialog));
		this.jsInterface.videos.videoView.setOnKeyListener(new VideoKeyListener(this));
		// Without an image no button is added, and only key code 4 or the end or failure of
		// playback leaves the screen.
		if (this.buttonImage != null)
		{
			// 70dp square button in the top right corner
			ImageButton paramButton = new ImageButton(this.jsInterface.context);
			paramButton.setImageBitmap(this.buttonImage);
			paramButton.setBackgroundColor(0);
			paramButton.setScaleType(ImageView.ScaleType.FIT_XY);
			paramButton.setPadding(0, 0, 0, 0);
			// Converts 70 into pixels; at density 2.0 this gives 140 px, and at 1.5 it gives 105
			// px.
			int pixels = (int) TypedValue.applyDimension(1, 70.0F, this.jsInterface.videos.getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams paramRelativeLayout2 = new RelativeLayout.LayoutParams(pixels, pixels);
			paramRelativeLayout2.addRule(10);
			paramRelativeLayout2.addRule(11);
			this.jsInterface.videos.videoLayout.addView(paramButton, paramRelativeLayout2);
			paramButton.setOnTouchListener(new ButtonTouchListener(this));
		}
	}
}
