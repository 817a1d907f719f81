/*
 * Builds a Contact for each manifold of the given arbiters, copying each point's kept impulses and
 * separation and working out its lever arms, effective masses and restitution bias. The caller
 * then repeats the solver passes. solveVelocityConstraints changes only body velocities.
 * solvePositionConstraints moves the sweep centres and angles directly and re-derives each
 * transform. The static arm scratch vector is shared by every instance, so armOf's result must be
 * read before its next call.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Solves the contacts of one step. Impulses are kept per unit time (scaled by invDt) and applied
 * scaled by dt, as PhysicsWorld's warm start does. Sensors take no part.
 */
public final class ContactSolver
{
	/** Shared scratch tangent: (n.y, -n.x). */
	public static final Vec2 tangent = new Vec2();
	private static final Vec2 arm = new Vec2();

	public TimeStep step;
	public final ManifoldList contacts = new ManifoldList();
	public int contactCount;

	public ContactSolver(final TimeStep step, final Arbiter[] arbiters, final int count)
	{
		this.step = step;
		for (int i = 0; i < count; ++i)
		{
			final Arbiter ar = arbiters[i];
			if (ar.shapeA.isSensor || ar.shapeB.isSensor)
			{
				continue;
			}
			final Body b1 = ar.shapeA.body, b2 = ar.shapeB.body;
			for (int j = 0; j < ar.manifoldCount; ++j)
			{
				final Manifold m = (Manifold) ar.getManifolds().get(j);
				final Contact c = new Contact();
				c.body1 = b1;
				c.body2 = b2;
				c.manifold = m;
				c.normal = m.normal;
				c.pointCount = m.pointCount;
				// Friction is the geometric mean, so a frictionless fixture makes the pair
				// frictionless: 0.25 and 1.0 give 0.5. Restitution takes the larger of the two.
				c.friction = MathUtil.sqrt(ar.shapeA.friction * ar.shapeB.friction);
				c.restitution = Math.max(ar.shapeA.restitution, ar.shapeB.restitution);
				final Vec2 n = m.normal;
				for (int k = 0; k < m.pointCount; ++k)
				{
					final ContactPoint cp = m.points[k];
					final ContactVelocity cv = c.points[k];
					cv.normalImpulse = cp.normalImpulse;
					cv.tangentImpulse = cp.tangentImpulse;
					cv.separation = cp.separation;
					// These are references to the manifold point's vectors, which
					// solvePositionConstraints reads to recompute the arms as the bodies move.
					cv.localAnchor1 = cp.localPoint1;
					cv.localAnchor2 = cp.localPoint2;
					ContactSolver.armOf(b1, cp.localPoint1);
					cv.r1x = arm.x;
					cv.r1y = arm.y;
					ContactSolver.armOf(b2, cp.localPoint2);
					cv.r2x = arm.x;
					cv.r2y = arm.y;
					// The effective mass along the normal (and below, along the tangent (n.y,
					// -n.x)) is the inverse of how much relative velocity a unit impulse at this
					// point produces.
					cv.normalMass = 1.0f / ContactSolver.mass(cv, b1, b2, n.x, n.y);
					cv.tangentMass = 1.0f / ContactSolver.mass(cv, b1, b2, n.y, -n.x);
					final float vn = n.x * ContactSolver.dvx(cv, b1, b2) + n.y * ContactSolver.dvy(cv, b1, b2);
					// Only an approach faster than velocityThreshold bounces: a vn of -3 with
					// restitution 0.5 sets a target separating speed of 1.5, and slower impacts
					// get no bias.
					cv.velocityBias = vn < -Constants.velocityThreshold ? -c.restitution * vn : 0.0f;
				}
				contacts.add(c);
			}
		}
		contactCount = contacts.items.size();
	}

	/** arm = the body-local point minus the centre of mass, turned into world space. */
	private static void armOf(final Body b, final Vec2 local)
	{
		local.subtractInto(arm, b.sweep.localCenter);
		Transform.mul(arm, b.transform.rotation, arm);
	}

	private static float mass(final ContactVelocity cv, final Body b1, final Body b2, final float dx, final float dy)
	{
		final float rn1 = cv.r1x * dy - cv.r1y * dx, rn2 = cv.r2x * dy - cv.r2y * dx;
		return b1.invMass + b2.invMass + b1.invI * rn1 * rn1 + b2.invI * rn2 * rn2;
	}

	/** Velocity of body2's point relative to body1's. */
	private static float dvx(final ContactVelocity cv, final Body b1, final Body b2)
	{
		return b2.linearVelocity.x - b2.angularVelocity * cv.r2y - b1.linearVelocity.x + b1.angularVelocity * cv.r1y;
	}

	private static float dvy(final ContactVelocity cv, final Body b1, final Body b2)
	{
		return b2.linearVelocity.y + b2.angularVelocity * cv.r2x - b1.linearVelocity.y - b1.angularVelocity * cv.r1x;
	}

	private static void apply(final ContactVelocity cv, final Body b1, final Body b2, final float px, final float py)
	{
		b1.linearVelocity.x -= b1.invMass * px;
		b1.linearVelocity.y -= b1.invMass * py;
		b1.angularVelocity -= b1.invI * (cv.r1x * py - cv.r1y * px);
		b2.linearVelocity.x += b2.invMass * px;
		b2.linearVelocity.y += b2.invMass * py;
		b2.angularVelocity += b2.invI * (cv.r2x * py - cv.r2y * px);
	}

	public final void solveVelocityConstraints()
	{
		for (int i = 0; i < contactCount; ++i)
		{
			final Contact c = (Contact) contacts.get(i);
			final Body b1 = c.body1, b2 = c.body2;
			final float nx = c.normal.x, ny = c.normal.y;
			for (int k = 0; k < c.pointCount; ++k)
			{
				final ContactVelocity cv = c.points[k];
				final float vn = nx * ContactSolver.dvx(cv, b1, b2) + ny * ContactSolver.dvy(cv, b1, b2);
				final float old = cv.normalImpulse;
				// The accumulated impulse is clamped rather than the increment, so a later pass
				// can take back part of an earlier push, but the total never pulls the bodies
				// together.
				cv.normalImpulse = Assert.max(old - cv.normalMass * (vn - cv.velocityBias) * step.invDt, 0.0f);
				final float p = (cv.normalImpulse - old) * step.dt;
				ContactSolver.apply(cv, b1, b2, p * nx, p * ny);
			}
			for (int k = 0; k < c.pointCount; ++k)
			{
				final ContactVelocity cv = c.points[k];
				final float vt = ny * ContactSolver.dvx(cv, b1, b2) - nx * ContactSolver.dvy(cv, b1, b2);
				final float maxFriction = c.friction * cv.normalImpulse;
				final float old = cv.tangentImpulse;
				// The tangent impulse stays within friction times the current normal impulse:
				// friction 0.5 with a normal impulse of 4 allows -2 to 2.
				cv.tangentImpulse = Assert.max(-maxFriction, Math.min(old - cv.tangentMass * vt * step.invDt, maxFriction));
				final float p = (cv.tangentImpulse - old) * step.dt;
				ContactSolver.apply(cv, b1, b2, p * ny, -p * nx);
			}
		}
	}

	/**
	 * Pushes overlapping bodies apart by baumgarte times the overlap beyond linearSlop, at most
	 * maxLinearCorrection. True when no point overlaps more than 1.5 linearSlop.
	 */
	public final boolean solvePositionConstraints(final float baumgarte)
	{
		float minSeparation = 0.0f;
		for (int i = 0; i < contactCount; ++i)
		{
			final Contact c = (Contact) contacts.get(i);
			final Body b1 = c.body1, b2 = c.body2;
			final float nx = c.normal.x, ny = c.normal.y;
			for (int k = 0; k < c.pointCount; ++k)
			{
				final ContactVelocity cv = c.points[k];
				ContactSolver.armOf(b1, cv.localAnchor1);
				cv.r1x = arm.x;
				cv.r1y = arm.y;
				ContactSolver.armOf(b2, cv.localAnchor2);
				cv.r2x = arm.x;
				cv.r2y = arm.y;
				final float dx = b2.sweep.c.x + cv.r2x - b1.sweep.c.x - cv.r1x;
				final float dy = b2.sweep.c.y + cv.r2y - b1.sweep.c.y - cv.r1y;
				// cv.separation is the overlap when the manifold was built, since both anchors
				// began at one world point, and the dot product adds how far they have since moved
				// apart along the normal.
				final float separation = dx * nx + dy * ny + cv.separation;
				minSeparation = Math.min(minSeparation, separation);
				// Overlap within linearSlop gives zero correction, and deeper overlap is capped at
				// maxLinearCorrection before baumgarte scales it.
				final float correction = baumgarte * Assert.max(-Constants.maxLinearCorrection, Math.min(separation + Constants.linearSlop, 0.0f));
				final float p = -correction / ContactSolver.mass(cv, b1, b2, nx, ny);
				final float px = p * nx, py = p * ny;
				b1.sweep.c.x -= b1.invMass * px;
				b1.sweep.c.y -= b1.invMass * py;
				b1.sweep.a -= b1.invI * (cv.r1x * py - cv.r1y * px);
				b2.sweep.c.x += b2.invMass * px;
				b2.sweep.c.y += b2.invMass * py;
				b2.sweep.a += b2.invI * (cv.r2x * py - cv.r2y * px);
				// Transforms are refreshed after each point, so the next point's arms and any
				// later contact sharing a body see the moved pose.
				b1.synchronizeTransform();
				b2.synchronizeTransform();
			}
		}
		return minSeparation >= -1.5f * Constants.linearSlop;
	}
}
