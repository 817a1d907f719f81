package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A pair of fixtures whose boxes overlap, and the manifold of where they touch. The subclasses
 * collide one pair of shape kinds each.
 */
public abstract class Arbiter
{
	public Body bodyA;
	public Body bodyB;
	public Fixture shapeA;
	public Fixture shapeB;
	public final Manifold manifold = new Manifold();
	/** 1 while the shapes touch, else 0. */
	public int manifoldCount;
	private final ManifoldList manifolds = new ManifoldList();

	public final ManifoldList getManifolds()
	{
		return manifolds;
	}

	/** The arbiter for two fixtures: circle-circle, polygon-circle or polygon-polygon. */
	static Arbiter create(final Fixture a, final Fixture b)
	{
		final Arbiter arbiter;
		if (a.type == 2 && b.type == 2)
		{
			arbiter = new ContactPairA();
		}
		else if (a.type == 2 || b.type == 2)
		{
			arbiter = new ContactPair();
		}
		else
		{
			arbiter = new ContactPairB();
		}
		final boolean swap = a.type == 2 && b.type != 2;
		arbiter.shapeA = swap ? b : a;
		arbiter.shapeB = swap ? a : b;
		arbiter.bodyA = arbiter.shapeA.body;
		arbiter.bodyB = arbiter.shapeB.body;
		return arbiter;
	}

	/**
	 * Collides the shapes again. A point with the key of a previous point keeps its impulses and
	 * state; a new point starts from zero and is marked to be reported (state bit 2).
	 */
	final void update()
	{
		final Manifold m = manifold;
		final int oldCount = m.pointCount;
		final int[] keys = new int[2], states = new int[2];
		final float[] normals = new float[2], tangents = new float[2];
		for (int i = 0; i < oldCount; ++i)
		{
			keys[i] = m.points[i].source.key;
			states[i] = m.points[i].source.state.flags;
			normals[i] = m.points[i].normalImpulse;
			tangents[i] = m.points[i].tangentImpulse;
		}
		m.pointCount = 0;
		collide(m);
		for (int i = 0; i < m.pointCount; ++i)
		{
			final ContactPoint cp = m.points[i];
			cp.normalImpulse = cp.tangentImpulse = 0.0f;
			cp.source.state.flags = 2;
			for (int j = 0; j < oldCount; ++j)
			{
				if (keys[j] == cp.source.key)
				{
					cp.normalImpulse = normals[j];
					cp.tangentImpulse = tangents[j];
					cp.source.state.flags = states[j];
				}
			}
		}
		manifolds.items.removeAllElements();
		if (m.pointCount > 0)
		{
			manifolds.add(m);
		}
		manifoldCount = manifolds.items.size();
	}

	/** Fills m (pointCount starts at 0) for the shapes at their current transforms. */
	abstract void collide(Manifold m);

	/** Adds the world point (x, y) to m. */
	final void addPoint(final Manifold m, final float x, final float y, final float separation, final int key)
	{
		final ContactPoint cp = m.points[m.pointCount++];
		cp.localPoint1.set(x, y);
		Transform.mulT(cp.localPoint1, bodyA.transform, cp.localPoint1);
		cp.localPoint2.set(x, y);
		Transform.mulT(cp.localPoint2, bodyB.transform, cp.localPoint2);
		cp.separation = separation;
		cp.source.key = key;
	}
}
