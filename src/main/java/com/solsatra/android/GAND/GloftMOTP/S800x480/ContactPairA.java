/*
 * Collides two circles by the distance between their body origins, adding at most one point, keyed
 * 0, with the normal pointing from A towards B.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Two circles touching.
 */
public final class ContactPairA extends Arbiter
{
	@Override
	void collide(final Manifold m)
	{
		final Transform xfA = bodyA.transform, xfB = bodyB.transform;
		final float rA = ((ShapeFixture) shapeA).radius, rB = ((ShapeFixture) shapeB).radius;
		final float dx = xfB.x - xfA.x, dy = xfB.y - xfA.y;
		final float distance = MathUtil.sqrt(dx * dx + dy * dy);
		if (distance > rA + rB)
		{
			return;
		}
		if (distance < Constants.epsilon)
		{
			m.normal.set(0.0f, 1.0f);
		}
		else
		{
			m.normal.set(dx / distance, dy / distance);
		}
		// Midway between the two surfaces.
		final float along = 0.5f * (rA + distance - rB);
		// With rA = 1, rB = 1 and distance 1.5, along is 0.5 * (1 + 1.5 - 1) = 0.75 and the
		// separation is -0.5.
		addPoint(m, xfA.x + along * m.normal.x, xfA.y + along * m.normal.y, distance - rA - rB, 0);
	}
}
