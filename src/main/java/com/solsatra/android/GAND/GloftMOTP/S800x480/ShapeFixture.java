/*
 * Gives the Fixture base a circle's mass properties: mass is density times area, and inertia is
 * half the mass times the radius squared.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A circle fixture (type 2) of def.radius, centred on the body origin.
 */
public final class ShapeFixture extends Fixture
{
	public float radius;

	public ShapeFixture(final FixtureDef def)
	{
		super(def);
		type = 2;
		radius = def.radius;
	}

	@Override
	public void getCenter(final Vec2 center)
	{
		center.setZero();
	}

	@Override
	public float getMass()
	{
		return density * MathUtil.pi() * radius * radius;
	}

	@Override
	public float getInertia()
	{
		return getMass() * radius * radius * 0.5f;
	}

	@Override
	public void computeAabb(final Aabb output, final Transform xf)
	{
		// Rotation is ignored, since a circle centred on the origin is the same at any angle;
		// radius 1 at (3, 4) gives (2, 3) to (4, 5).
		output.lowerBound.set(xf.x - radius, xf.y - radius);
		output.upperBound.set(xf.x + radius, xf.y + radius);
	}

	@Override
	public void draw(final Renderer renderer)
	{
	}
}
