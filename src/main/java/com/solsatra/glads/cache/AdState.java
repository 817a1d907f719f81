/*
 * Numeric states of an AdCache, from IDLE (1) to REMOVED (8); copyStates hands out a clone, so
 * callers cannot alter the table.
 */
package com.solsatra.glads.cache;

final class AdState
{

	public static final int IDLE = 1;
	public static final int REQUESTING_ID = 2;
	public static final int DOWNLOADING = 3;
	public static final int READY = 4;
	public static final int ERROR = 5;
	public static final int STALE = 6;
	public static final int UPDATED = 7;
	public static final int REMOVED = 8;
	private static final int[] STATE_VALUES =
	{
		IDLE, REQUESTING_ID, DOWNLOADING, READY, ERROR, STALE, UPDATED, REMOVED
	};

	public static int[] copyStates()
	{
		return ((int[]) STATE_VALUES.clone());
	}

	protected AdState()
	{
	}
}
