package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * The constraint a manifold gives between body1 and body2 for one step.
 */
public final class Contact
{
	public Body body1;
	public Body body2;
	public Manifold manifold;
	public Vec2 normal;
	public float friction;
	public float restitution;
	public int pointCount;
	public final ContactVelocity[] points = { new ContactVelocity(), new ContactVelocity() };
}
