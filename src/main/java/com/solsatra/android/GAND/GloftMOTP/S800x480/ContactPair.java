package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A polygon (shapeA) touching a circle (shapeB). The same class is the record handed to the
 * ContactListener: the shapes, the normal and the point in world space.
 */
public final class ContactPair extends Arbiter
{
	public final Vec2 normal = new Vec2();
	public final Vec2 worldPoint = new Vec2();

	@Override
	void collide(final Manifold m)
	{
		final SoundManager polygon = (SoundManager) shapeA;
		final float radius = ((ShapeFixture) shapeB).radius;
		final Vec2 c = new Vec2(bodyB.transform.x, bodyB.transform.y);
		Transform.mulT(c, bodyA.transform, c);
		// The edge the centre lies furthest outside of.
		int edge = 0;
		float separation = -Float.MAX_VALUE;
		for (int i = 0; i < polygon.vertexCount; ++i)
		{
			final Vec2 v = polygon.vertices[i], n = polygon.normals[i];
			final float s = n.x * (c.x - v.x) + n.y * (c.y - v.y);
			if (s > radius)
			{
				return;
			}
			if (s > separation)
			{
				separation = s;
				edge = i;
			}
		}
		final Vec2 normal = new Vec2();
		if (separation < Constants.epsilon)
		{
			// The centre is inside: push out through that edge.
			normal.copyFrom(polygon.normals[edge]);
		}
		else
		{
			// The closest point of the edge, which may be one of its ends.
			final Vec2 v1 = polygon.vertices[edge], v2 = polygon.vertices[(edge + 1) % polygon.vertexCount];
			final float ex = v2.x - v1.x, ey = v2.y - v1.y;
			final float u = Assert.max(0.0f, Math.min(((c.x - v1.x) * ex + (c.y - v1.y) * ey) / (ex * ex + ey * ey), 1.0f));
			normal.set(c.x - v1.x - u * ex, c.y - v1.y - u * ey);
			separation = normal.normalize();
			if (separation > radius)
			{
				return;
			}
		}
		Transform.mul(m.normal, bodyA.transform.rotation, normal);
		addPoint(m, bodyB.transform.x - radius * m.normal.x, bodyB.transform.y - radius * m.normal.y, separation - radius, edge);
	}
}
