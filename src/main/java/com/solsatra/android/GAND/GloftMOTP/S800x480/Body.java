package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A rigid body. Its sweep holds the centre of mass and angle the solver moves; its transform
 * holds the origin and rotation derived from them. Without fixtures of positive mass it is static.
 */
public final class Body
{
	public final Sweep sweep = new Sweep();
	public final Transform transform = new Transform();
	public Vec2 linearVelocity = new Vec2();
	public final Vec2 force = new Vec2();
	public float angularVelocity;
	public float torque;
	public float invMass;
	public float invI;
	public float linearDamping;
	public float angularDamping;
	public float sleepTime;
	/** 0x8: asleep; 0x10: may sleep. */
	public int flags = 0x10;
	/** The game's own state of the body; the physics does not read it. */
	public int sleepState;
	public boolean isStatic = true;
	/** The arbiters this body touches, rebuilt by BroadPhase.collide. */
	public ListNode contacts;
	/** The first fixture; the others follow through Fixture.next. */
	public Fixture shape;
	public Object userData;

	public Body(final Vec2 position, final float angle)
	{
		setPosition(position, angle);
	}

	/** Creates a fixture on this body and sets the mass from all fixtures, keeping the origin. */
	public final Fixture addFixture(final FixtureDef def)
	{
		final Fixture fixture = Fixture.create(def);
		fixture.body = this;
		fixture.next = shape;
		shape = fixture;
		float mass = 0.0f, inertia = 0.0f;
		final Vec2 center = new Vec2(), local = new Vec2();
		for (Fixture f = shape; f != null; f = f.next)
		{
			final float m = f.getMass();
			f.getCenter(local);
			center.x += m * local.x;
			center.y += m * local.y;
			mass += m;
			inertia += f.getInertia();
		}
		isStatic = mass <= 0.0f;
		invMass = invI = 0.0f;
		if (isStatic)
		{
			center.setZero();
		}
		else
		{
			center.scale(1.0f / mass);
			invMass = 1.0f / mass;
			inertia -= mass * Vec2.dot(center, center);
			invI = inertia > 0.0f ? 1.0f / inertia : 0.0f;
		}
		final Vec2 origin = getPosition();
		sweep.localCenter.copyFrom(center);
		setPosition(origin, sweep.a);
		return fixture;
	}

	public final Vec2 getPosition()
	{
		return new Vec2(transform.x, transform.y);
	}

	public final void getPositionInto(final Vec2 out)
	{
		out.set(transform.x, transform.y);
	}

	public final Vec2 getVelocity()
	{
		return new Vec2(linearVelocity.x, linearVelocity.y);
	}

	/** The centre of mass in world space. */
	public final Vec2 getCenter()
	{
		return new Vec2(sweep.c.x, sweep.c.y);
	}

	/** The centre of mass in the body's frame. */
	public final void getLocalCenter(final Vec2 out)
	{
		out.copyFrom(sweep.localCenter);
	}

	public final void getTransform(final Transform out)
	{
		out.x = transform.x;
		out.y = transform.y;
		out.angle = transform.angle;
		out.rotation.set(transform.angle);
	}

	public final Vec2 getWorldPoint(final Vec2 local)
	{
		final Vec2 out = new Vec2();
		Transform.mul(out, transform, local);
		return out;
	}

	public final Vec2 getWorldVector(final Vec2 local)
	{
		final Vec2 out = new Vec2();
		Transform.mul(out, transform.rotation, local);
		return out;
	}

	/** Static and sleeping bodies are not moved by the step. */
	public final boolean isInactive()
	{
		return isStatic || (flags & 0x8) != 0;
	}

	/** Puts the origin at position with the given angle. */
	public final void setPosition(final Vec2 position, final float angle)
	{
		sweep.a = sweep.a0 = angle;
		transform.rotation.set(angle);
		Transform.mul(sweep.c, transform.rotation, sweep.localCenter);
		sweep.c.x += position.x;
		sweep.c.y += position.y;
		sweep.c0.copyFrom(sweep.c);
		synchronizeTransform();
	}

	/** Sets the linear velocity. */
	public final void shiftBy(final Vec2 velocity)
	{
		wakeUp();
		linearVelocity.copyFrom(velocity);
	}

	/** Derives the transform from the sweep. */
	public final void synchronizeTransform()
	{
		final Mat22 r = transform.rotation;
		final Vec2 lc = sweep.localCenter;
		r.set(sweep.a);
		transform.angle = sweep.a;
		transform.x = sweep.c.x - (r.m00 * lc.x + r.m01 * lc.y);
		transform.y = sweep.c.y - (r.m10 * lc.x + r.m11 * lc.y);
	}

	public final void wakeUp()
	{
		flags &= ~0x8;
		sleepTime = 0.0f;
	}

	public final void applyTorque(final float t)
	{
		wakeUp();
		torque += t;
	}

	public final void applyImpulse(final Vec2 impulse, final Vec2 point)
	{
		wakeUp();
		linearVelocity.x += invMass * impulse.x;
		linearVelocity.y += invMass * impulse.y;
		angularVelocity += invI * ((point.x - sweep.c.x) * impulse.y - (point.y - sweep.c.y) * impulse.x);
	}

	public final void clearVelocity()
	{
		linearVelocity.setZero();
		angularVelocity = 0.0f;
	}
}
