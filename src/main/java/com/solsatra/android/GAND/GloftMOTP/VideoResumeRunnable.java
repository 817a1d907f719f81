/*
 * Runs on the UI thread after the keyguard clears. It resumes videoView if a video is playing and
 * the view still exists, ignoring any exception. It then resumes the webView on SDK 11 and higher
 * and calls the page's onResume().
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;

final class VideoResumeRunnable implements Runnable
{
	private KeyguardWaitThread keyguardWaiter;

	VideoResumeRunnable(KeyguardWaitThread keyguardWaiter)
	{
		this.keyguardWaiter = keyguardWaiter;
	}

	@Override
	public final void run()
	{
		if (this.keyguardWaiter.videos.isPlayingVideo)
		{
			if (this.keyguardWaiter.videos.videoView != null)
				try
				{
					this.keyguardWaiter.videos.videoView.resume();
				}
				catch (Exception localException)
				{
				}
		}
		if (this.keyguardWaiter.videos.webView != null)
		{
			if (Build.VERSION.SDK_INT >= 11)
				this.keyguardWaiter.videos.webView.onResume();
			this.keyguardWaiter.videos.webView.loadUrl("javascript:onResume()");
		}
	}
}
