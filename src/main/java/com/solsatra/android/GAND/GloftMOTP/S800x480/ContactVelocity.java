package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * One point of a contact constraint: the arms from each centre, masses and accumulated impulses.
 */
public final class ContactVelocity
{
	public float r1x, r1y, r2x, r2y;
	public float normalImpulse;
	public float tangentImpulse;
	public float normalMass;
	public float tangentMass;
	public float velocityBias;
	public float separation;
	public Vec2 localAnchor1;
	public Vec2 localAnchor2;
}
