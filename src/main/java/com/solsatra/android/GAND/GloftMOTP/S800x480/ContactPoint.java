package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A manifold point: the point in each body's frame, the separation (negative when overlapping) and
 * the impulses kept from the last step.
 */
public final class ContactPoint
{
	public final Vec2 localPoint1 = new Vec2();
	public final Vec2 localPoint2 = new Vec2();
	public float separation;
	public float normalImpulse;
	public float tangentImpulse;
	public final ImpulseApplier source = new ImpulseApplier();

	/** The point in body A's frame. */
	public final void getPoint(final Vec2 out)
	{
		out.copyFrom(localPoint1);
	}
}
