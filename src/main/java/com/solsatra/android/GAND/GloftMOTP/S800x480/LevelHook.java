package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A hook a level registers on itself.
 */
public final class LevelHook
{
	private final GameLevel level;

	public LevelHook(GameLevel level)
	{
		this.level = level;
	}
}
