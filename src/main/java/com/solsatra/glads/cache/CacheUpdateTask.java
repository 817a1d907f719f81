/*
 * Background loop that updates the full-screen group and then the banner group once a second,
 * stopping when either static group is null.
 */
package com.solsatra.glads.cache;

final class CacheUpdateTask implements Runnable
{

	@Override
	public final void run()
	{
		while ((CacheManager.fullScreenCache != null) && (CacheManager.bannerCache != null))
		{
			CacheManager.fullScreenCache.update();
			CacheManager.bannerCache.update();
			try
			{
				boolean ignoreResult1 = CacheManager.updatePending;
				boolean ignoreResult2 = CacheManager.bannerPending;
				Thread.sleep(1000L);
			} catch (InterruptedException ignored) {}
		}
	}
}
