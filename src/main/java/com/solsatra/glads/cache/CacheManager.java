/*
 * Holds the full-screen and banner cache groups and the pause flag they read. start creates both
 * groups around one shared y instance and launches a thread that updates them. pause queues a
 * reset for each group and sets paused, and resume clears the flag so the next update requests ids
 * again.
 */
package com.solsatra.glads.cache;

import com.solsatra.glads.AdType;
import com.google.android.gms.account.parcel.y;

public final class CacheManager
{

	public static CacheGroup fullScreenCache = null;
	public static CacheGroup bannerCache = null;
	public static boolean updatePending = false;
	public static boolean bannerPending = false;
	static boolean paused = false;

	public static void start(String baseUrl)
	{
		y fileUtils = new y();
		fullScreenCache = new CacheGroup(AdType.FullScreen, fileUtils, baseUrl);
		bannerCache = new CacheGroup(AdType.Banner, fileUtils, baseUrl);
		new Thread(new CacheUpdateTask()).start();
	}

	public static void notifyBanner(String status)
	{
		if (bannerCache != null)
			bannerCache.dispatchEvent(status);
	}

	public static void resume()
	{
		if (paused)
			paused = false;
	}

	public static void pause()
	{
		if (!paused)
		{
			if (fullScreenCache != null)
				fullScreenCache.scheduleReset();
			if (bannerCache != null)
				bannerCache.scheduleReset();
			paused = true;
		}
	}

}
