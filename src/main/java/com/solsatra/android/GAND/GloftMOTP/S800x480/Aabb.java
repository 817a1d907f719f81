package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * An axis-aligned bounding box.
 */
public final class Aabb
{
	public final Vec2 lowerBound = new Vec2();
	public final Vec2 upperBound = new Vec2();
}
