/*
 * Handles a playback failure. It dismisses the dialog, leaves the video screen, sets videoView to
 * null, and calls the page's errorCallback.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	private VideoPlayRunnable task;
	private ProgressDialog progressDialog;
	
	VideoErrorListener(VideoPlayRunnable task, ProgressDialog progressDialog)
	{
		this.task = task;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final boolean onError(MediaPlayer mp, int paramInt1, int paramInt2)
	{
		if (this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		this.task.jsInterface.videos.isPlayingVideo = false;
		this.task.jsInterface.videos.setContentView(this.task.jsInterface.videos.rootLayout);
		this.task.jsInterface.videos.videoView = null;
		this.task.jsInterface.videos.webView.loadUrl("javascript:" + this.task.errorCallback + "()");
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
