package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * The engine's checks and its float max.
 */
public final class Assert
{
	public static void check(final boolean condition)
	{
		if (!condition)
		{
			throw new IllegalStateException("physics assert failed");
		}
	}

	public static float max(final float a, final float b)
	{
		return a > b ? a : b;
	}
}
