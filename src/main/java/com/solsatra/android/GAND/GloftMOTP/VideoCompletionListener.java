package com.solsatra.android.GAND.GloftMOTP;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

/**
 * Runs when a video ends. It dismisses the loading dialog if it is still up, clears
 * isPlayingVideo, and restores the root layout. It then calls the page's completionCallback;
 * unlike the error path, videoView is kept.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	private VideoPlayRunnable task;
	private ProgressDialog progressDialog;
	
	VideoCompletionListener(VideoPlayRunnable task, ProgressDialog progressDialog)
	{
		this.task = task;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp)
	{
		if (this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		this.task.jsInterface.videos.isPlayingVideo = false;
		this.task.jsInterface.videos.setContentView(this.task.jsInterface.videos.rootLayout);
		this.task.jsInterface.videos.webView.loadUrl("javascript:" + this.task.completionCallback + "()");
	}
}
