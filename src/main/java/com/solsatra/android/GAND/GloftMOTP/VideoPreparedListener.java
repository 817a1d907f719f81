/*
 * Dismisses the loading dialog if it is still showing, then starts the shared videoView once the
 * media is ready.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	private VideoPlayRunnable task;
	private ProgressDialog progressDialog;
	
	VideoPreparedListener(VideoPlayRunnable task, ProgressDialog progressDialog)
	{
		this.task = task;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		if (this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		this.task.jsInterface.videos.videoView.start();
	}
}
