/*
 * Waits until the keyguard no longer restricts input, then posts VideoResumeRunnable to the UI
 * thread. The loop blocks, so this has to run as its own thread.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.KeyguardManager;

final class KeyguardWaitThread extends Thread
{
	final AdServerVideos videos;
	
	KeyguardWaitThread(AdServerVideos videos)
	{
		this.videos = videos;
	}
	
	@Override
	public final void run()
	{
		KeyguardManager km = (KeyguardManager) this.videos.getSystemService("keyguard");
		while (km.inKeyguardRestrictedInputMode())
		{
		}
		this.videos.runOnUiThread(new VideoResumeRunnable(this));
	}
}
