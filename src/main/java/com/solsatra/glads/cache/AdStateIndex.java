/*
 * Only STALE and UPDATED, as cases 3 and 4, act in CacheGroup.onAdShown. REQUESTING_ID and
 * DOWNLOADING get 1 and 2, and every other state stays 0.
 */
package com.solsatra.glads.cache;

final class AdStateIndex
{
	// switch case numbers for AdState values, indexed by state - 1
	static final int[] stateIndex;

	static
	{
		AdState.copyStates();
		stateIndex = new int[8];
		try
		{
			stateIndex[AdState.REQUESTING_ID - 1] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			stateIndex[AdState.DOWNLOADING - 1] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			stateIndex[AdState.STALE - 1] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			stateIndex[AdState.UPDATED - 1] = 4;
		}
		catch (NoSuchFieldError e) {}
	}
}
