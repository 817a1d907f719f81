package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Solver switches (static) and a contact point's state bits (instance; bit 2: not reported yet).
 */
public final class Flags
{
	public static boolean warmStarting = true;

	public int flags;
}
