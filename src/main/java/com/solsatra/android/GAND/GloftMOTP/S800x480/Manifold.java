package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Where two shapes touch: up to two points and the normal pointing from shape A to shape B.
 */
public final class Manifold
{
	public final Vec2 normal = new Vec2();
	public int pointCount;
	public final ContactPoint[] points = { new ContactPoint(), new ContactPoint() };
}
