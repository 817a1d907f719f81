/*
 * Groups four empty static hooks and an initialized flag that starts false.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Empty hook methods.
 */
final class PlaceholderHooks
{
	static boolean initialized = false;

	static void preInit()
	{
	}

	static void init()
	{
	}

	static void postInit()
	{
	}

	static void release()
	{
	}
}
