package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * The main game class.
 */
public class Engine
{
	/** Hook that PhysicsWorld calls after it advances a body's centre. */
	static void onIntegrate()
	{
	}
}
