/*
 * Reacts to any event with key code 4 by stopping playback, returning to the root layout and
 * calling errorCallback. That event is consumed; all other keys return false so they keep
 * propagating.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener
{
	private VideoPlayRunnable task;

	VideoKeyListener(VideoPlayRunnable task)
	{
		this.task = task;
	}

	@Override
	public final boolean onKey(View view, int paramInt, KeyEvent paramKeyEvent)
	{
		if (paramInt == 4)
		{
			this.task.jsInterface.videos.isPlayingVideo = false;
			this.task.jsInterface.videos.setContentView(this.task.jsInterface.videos.rootLayout);
			this.task.jsInterface.videos.videoView.stopPlayback();
			this.task.jsInterface.videos.videoView = null;
			this.task.jsInterface.videos.webView.loadUrl("javascript:" + this.task.errorCallback + "()");
			return true;
		}
		return false;
	}
}
