package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps a proxy per fixture (a ContactState holding the fixture's box in 1/64 units) and, once
 * per tick, turns the fixtures whose boxes overlap into arbiters and hands the touching ones to
 * the world.
 */
public final class BroadPhase
{
	private static final float QUANTUM = 64.0f;
	private static final float RANGE = 1.0e6f;

	private final Vector proxies = new Vector();
	private Hashtable arbiters = new Hashtable();
	private int stamp;

	public final boolean isValid(final Aabb aabb)
	{
		final Vec2 lo = aabb.lowerBound, hi = aabb.upperBound;
		return lo.x <= hi.x && lo.y <= hi.y && lo.x > -RANGE && lo.y > -RANGE && hi.x < RANGE && hi.y < RANGE;
	}

	public final int createProxy(final Aabb aabb, final Fixture fixture)
	{
		int id = 0;
		while (id < proxies.size() && ((ContactState) proxies.elementAt(id)).isSet())
		{
			++id;
		}
		if (id == proxies.size())
		{
			proxies.addElement(new ContactState());
		}
		final ContactState proxy = (ContactState) proxies.elementAt(id);
		proxy.firstIndex = id;
		proxy.owner = fixture;
		moveProxy(id, aabb);
		return id;
	}

	public final void moveProxy(final int id, final Aabb aabb)
	{
		final ContactState proxy = (ContactState) proxies.elementAt(id);
		proxy.lowerBounds[0] = (int) Math.floor(aabb.lowerBound.x * QUANTUM);
		proxy.lowerBounds[1] = (int) Math.floor(aabb.lowerBound.y * QUANTUM);
		proxy.upperBounds[0] = (int) Math.ceil(aabb.upperBound.x * QUANTUM);
		proxy.upperBounds[1] = (int) Math.ceil(aabb.upperBound.y * QUANTUM);
		proxy.count = stamp;
	}

	public final void removeProxy(final int id)
	{
		final ContactState proxy = (ContactState) proxies.elementAt(id);
		proxy.firstIndex = Integer.MAX_VALUE;
		proxy.owner = null;
	}

	/**
	 * Brings the proxies to the world's bodies, drops those of bodies no longer in it, collides
	 * every overlapping pair that may touch, rebuilds each body's contact list and puts the
	 * touching arbiters into world.contacts. Once one dynamic body is awake, all wake, since the
	 * world sleeps as a whole.
	 */
	public final void collide(final PhysicsWorld world)
	{
		++stamp;
		boolean awake = false;
		for (int i = 0; i < world.bodyCount; ++i)
		{
			final Body body = world.bodies[i];
			awake |= !body.isInactive();
			body.contacts = null;
			for (Fixture f = body.shape; f != null; f = f.next)
			{
				if (f.proxyId == Integer.MAX_VALUE)
				{
					f.createProxy(this, body.transform);
				}
				else
				{
					f.moveProxy(this, body.transform, body.transform);
				}
			}
		}
		for (int i = 0; awake && i < world.bodyCount; ++i)
		{
			if ((world.bodies[i].flags & 0x8) != 0)
			{
				world.bodies[i].wakeUp();
			}
		}
		final int n = proxies.size();
		for (int i = 0; i < n; ++i)
		{
			final ContactState p = (ContactState) proxies.elementAt(i);
			if (p.isSet() && p.count != stamp)
			{
				((Fixture) p.owner).destroyProxy(this);
			}
		}
		final Hashtable next = new Hashtable();
		world.contactCount = 0;
		for (int i = 0; i < n; ++i)
		{
			final ContactState p = (ContactState) proxies.elementAt(i);
			for (int j = i + 1; p.isSet() && j < n; ++j)
			{
				final ContactState q = (ContactState) proxies.elementAt(j);
				if (!q.isSet() || p.lowerBounds[0] > q.upperBounds[0] || q.lowerBounds[0] > p.upperBounds[0]
						|| p.lowerBounds[1] > q.upperBounds[1] || q.lowerBounds[1] > p.upperBounds[1])
				{
					continue;
				}
				final Fixture a = (Fixture) p.owner, b = (Fixture) q.owner;
				if (!BroadPhase.shouldCollide(world, a, b))
				{
					continue;
				}
				final Long key = Long.valueOf((long) i << 32 | j);
				Arbiter arbiter = (Arbiter) arbiters.get(key);
				if (arbiter == null || !(arbiter.shapeA == a && arbiter.shapeB == b || arbiter.shapeA == b && arbiter.shapeB == a))
				{
					arbiter = Arbiter.create(a, b);
				}
				arbiter.update();
				next.put(key, arbiter);
				if (arbiter.manifoldCount > 0)
				{
					arbiter.bodyA.contacts = new ListNode(arbiter, arbiter.bodyA.contacts);
					arbiter.bodyB.contacts = new ListNode(arbiter, arbiter.bodyB.contacts);
					world.addContact(arbiter);
				}
			}
		}
		arbiters = next;
	}

	/** Two bodies, not both static, not joined, and let through by the fixtures' filters. */
	private static boolean shouldCollide(final PhysicsWorld world, final Fixture a, final Fixture b)
	{
		if (a.body == b.body || a.body.isStatic && b.body.isStatic || world.isJoined(a.body, b.body))
		{
			return false;
		}
		if (a.groupIndex == b.groupIndex && a.groupIndex != 0)
		{
			return a.groupIndex > 0;
		}
		return (a.categoryBits & b.maskBits) != 0 && (a.maskBits & b.categoryBits) != 0;
	}
}
