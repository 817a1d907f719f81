package com.solsatra.android.GAND.GloftMOTP.S800x480;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The main game class.
 */
public class Engine extends GLLib
{
	private static MediaPlayer player;
	private static boolean heldForAds;

	public Engine(Context context)
	{
		super(context);
	}

	/** Hook that PhysicsWorld calls after it advances a body's centre. */
	static void onIntegrate()
	{
	}

	/** The ads started playing their own audio: the game's sound pauses. */
	public static void onScreenShown()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
			heldForAds = true;
		}
	}

	/** The ads' audio ended: the game's sound goes on where it paused. */
	public static void onComplete()
	{
		if (heldForAds && player != null)
		{
			player.start();
		}
		heldForAds = false;
	}
}
