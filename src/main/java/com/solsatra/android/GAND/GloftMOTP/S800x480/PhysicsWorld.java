/*
 * Holds fixed-capacity arrays of bodies, contact arbiters and joints, and advances them one time
 * step at a time. add* methods append after an Assert.check against capacity, and remove* methods
 * swap the last entry into the freed slot, so order is not kept. step() runs in this order:
 * integrate velocities from gravity and force; damp and clamp; warm-start contacts; initialise
 * joints; iterate the velocity constraints; store impulses; integrate positions; optionally
 * correct positions; report contacts to the listener; and optionally put bodies to sleep.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class PhysicsWorld
{
	public Body[] bodies;
	private int bodyCapacity;
	public int bodyCount;
	public Arbiter[] contacts;	
	public int contactCapacity;
	public int contactCount;
	private Joint[] joints;
	private int jointCapacity;
	private int jointCount;
	private ContactListener listener;
	/**
	 * Static, so it is shared by every world and reset by each constructor; after position
	 * correction it holds the number of passes that did not converge.
	 */
	public static int solverIteration = 0;
	
	public PhysicsWorld(int _bodyCapacity, int _contactCapacity, int _jointCapacity, ContactListener _listener)
	{
		super();
		
		bodyCapacity    = _bodyCapacity;
		contactCapacity = _contactCapacity;
		jointCapacity   = _jointCapacity;
		
		bodyCount = contactCount = jointCount = 0;
		
		listener = _listener;
		
		bodies   = new Body[bodyCapacity];
		contacts = new Arbiter[contactCapacity];
		joints   = new Joint[jointCapacity];
		
		PhysicsWorld.solverIteration = 0;
	}
	
	/**
	 * For each arbiter and each point of its manifolds, the point is moved into world space with
	 * shapeA's body transform and written to pair.worldPoint. The listener is called only when bit
	 * 2 of the point source's flags is set, and that bit is cleared so the point is reported once.
	 * One ContactPair is reused for all points of an arbiter, so the listener receives the same
	 * object with new values.
	 */
	private void notifyContacts(Contact[] cs)
	{
		if (listener != null)
		{
			for (int i = 0; i < contactCount; ++i)
			{
				Arbiter ar = contacts[i];
				
				ContactPair pair = new ContactPair();
				
				pair.shapeA = ar.shapeA;
				pair.shapeB = ar.shapeB;
				
				Body b = pair.shapeA.body;
				
				int n = ar.manifoldCount;
				ManifoldList manifs = ar.getManifolds();
				
				for (int j = 0; j < n; ++j)
				{
					Manifold manifold = (Manifold) manifs.get(j);
					
					pair.normal.copyFrom(manifold.normal);
					
					for (int k = 0; k < manifold.pointCount; ++k)
					{
						ContactPoint cp = manifold.points[k];
						cp.getPoint(PhysicsWorld.scratchVec);
						
						b.getTransform(PhysicsWorld.scratchTransform);
						Transform.mul(pair.worldPoint, PhysicsWorld.scratchTransform, PhysicsWorld.scratchVec);
						
						// Report the contact only once, then clear its flag
						if ((cp.source.state.flags & 2) != 0)
						{
							cp.source.state.flags &= ~2;
							new ImpulseApplier(cp.source);
							
							listener.onContact(pair);
						}
						else
						{
							new ImpulseApplier(cp.source);
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Static scratch objects shared by all worlds and overwritten for every contact point.
	 */
	private static Vec2 scratchVec = new Vec2();
	private static Transform scratchTransform = new Transform();
	
	final void addContact(Arbiter arbiter)
	{
		Assert.check(contactCount < contactCapacity);
		
		contacts[contactCount++] = arbiter;
	}
	
	final void addJoint(Joint joint)
	{
		Assert.check(jointCount < jointCapacity);

		joints[jointCount++] = joint;
	}
	
	/**
	 * Takes the body out of the world; the last body takes its place. Its joints stay until removed.
	 */
	final void removeBody(Body body)
	{
		for (int i = 0; i < bodyCount; ++i)
		{
			if (bodies[i] == body)
			{
				// The last body fills the hole, so a later index now refers to a different body; a
				// body not in the world is ignored.
				bodies[i] = bodies[--bodyCount];
				return;
			}
		}
	}
	
	final void removeJoint(Joint joint)
	{
		for (int i = 0; i < jointCount; ++i)
		{
			if (joints[i] == joint)
			{
				// Same swap-with-last removal as removeBody, and a joint not in the world is
				// ignored.
				joints[i] = joints[--jointCount];
				return;
			}
		}
	}
	
	/**
	 * True when a joint joins the two bodies; joined bodies do not collide.
	 */
	final boolean isJoined(Body a, Body b)
	{
		// Linear scan that matches the pair in either order.
		for (int i = 0; i < jointCount; ++i)
		{
			if ((joints[i].bodyA == a && joints[i].bodyB == b) || (joints[i].bodyA == b && joints[i].bodyB == a))
			{
				return true;
			}
		}
		return false;
	}
	
	final void addBody(Body body)
	{
		Assert.check(bodyCount < bodyCapacity);
		
		bodies[bodyCount++] = body;
	}
	
	public final void clear()
	{
		// Only the counts are reset; the array slots keep their references until they are
		// overwritten.
		bodyCount = contactCount = jointCount = 0;
	}
	
	public final void processManifolds(ManifoldList manifolds)
	{
		Contact[] cs = new Contact[manifolds.items.size()];
		
		for (int i = 0; i < cs.length; ++i)
		{
			// Each item must be a Contact, or the cast throws ClassCastException.
			cs[i] = (Contact) manifolds.get(i);
		}
		
		notifyContacts(cs);
	}
	
	public final void step(TimeStep timeStep, Vec2 gravity, boolean synchronize, boolean allowSleep)
	{
		// Apply gravity and damping
		for (int i = 0; i < bodyCount; ++i)
		{
			Body body = bodies[i];
			
			if (body.isInactive() == true)
			{
				continue;
			}
			
			PlaceholderHooks.preInit();
			{
				// Gravity is added unscaled, and force is scaled by invMass. For example, with dt
				// 0.5, gravity.y -10, invMass 0.5 and force.y 4, v1y is -8 and linearVelocity.y
				// drops by 4.
				float v1x = gravity.x + body.invMass * body.force.x;
				float v1y = gravity.y + body.invMass * body.force.y;

				body.linearVelocity.x = body.linearVelocity.x + timeStep.dt * v1x;
				body.linearVelocity.y = body.linearVelocity.y + timeStep.dt * v1y;

				body.angularVelocity += timeStep.dt * (body.invI * body.torque);

				// Force and torque are cleared after use, so an applied force acts for one step
				// only.
				body.force.set(0.0f, 0.0f);
				body.torque = 0.0f;

				// Apply damping.
				float damping = Assert.max(0.0f, Math.min(MathUtil.toScalar(1.0f) - timeStep.dt * body.linearDamping, MathUtil.toScalar(1.0f)));
				body.linearVelocity.scale(damping);

				body.angularVelocity *= Assert.max(0.0f, Math.min(MathUtil.toScalar(1.0f) - timeStep.dt * body.angularDamping, MathUtil.toScalar(1.0f)));

				// Check for large velocities.
				if (Vec2.dot(body.linearVelocity, body.linearVelocity) > Constants.maxExtentSquared)
				{
					// Rescaling keeps the direction and sets the speed to exactly maxExtent.
					body.linearVelocity.normalize();
					body.linearVelocity.scale(Constants.maxExtent);
				}

				if (body.angularVelocity * body.angularVelocity > Constants.maxSpeedSquared)
				{
					// The sign is kept, so the spin is clamped to plus or minus maxSpeed.
					if (body.angularVelocity < 0.0f)
					{
						body.angularVelocity = -(Constants.maxSpeed);
					}
					else
					{
						body.angularVelocity = (Constants.maxSpeed);
					}
				}
			}
			PlaceholderHooks.init();
		}
		
		PlaceholderHooks.preInit();
		{
			// Initialize velocity constraints.
			ContactSolver contactSolver = new ContactSolver(timeStep, contacts, contactCount);
		}
		
		// Initialize velocity constraints.
		PlaceholderHooks.preInit();
		// This solver is the one used by every later phase of the step.
		ContactSolver contactSolver = new ContactSolver(timeStep, contacts, contactCount);
			
		for (int i = 0; i < contactSolver.contactCount; ++i)
		{
			Contact contact = (Contact) contactSolver.contacts.get(i);
			
			Body b1 = contact.body1;
			Body b2 = contact.body2;
			
			float inv1M = b1.invMass;
			float inv1I = b1.invI;
			
			float inv2M = b2.invMass;
			float inv2I = b2.invI;
			
			Vec2 n = contact.normal;
			// The tangent is derived from the contact normal into the static
			// ContactSolver.tangent, which the impulse loop below reads.
			Vec2.perpendicularScaledReverse(ContactSolver.tangent, n, MathUtil.toScalar(1.0f));
								
			if (Flags.warmStarting)
			{
				for (int j = 0; j < contact.pointCount; ++j)
				{
					ContactVelocity cv = contact.points[j];
											
					// Stored impulses are scaled by dt and applied equal and opposite, subtracted
					// from body1 and added to body2, through lever arms r1 and r2.
					float pX = contactSolver.step.dt * (cv.normalImpulse * n.x + cv.tangentImpulse * ContactSolver.tangent.x);
					float pY = contactSolver.step.dt * (cv.normalImpulse * n.y + cv.tangentImpulse * ContactSolver.tangent.y);
																			
					b1.angularVelocity -= inv1I * ((cv.r1x * pY) - (cv.r1y * pX));
					b1.linearVelocity.x -= inv1M * pX;
					b1.linearVelocity.y -= inv1M * pY;
					
					b2.angularVelocity += inv2I * ((cv.r2x * pY) - (cv.r2y * pX));
					b2.linearVelocity.x += inv2M * pX;
					b2.linearVelocity.y += inv2M * pY;
				}
			}
			else
			{
				for (int j = 0; j < contact.pointCount; ++j)
				{
					ContactVelocity cv = contact.points[j];
					
					// Without warm starting the impulses start at zero, so the solver builds them
					// from scratch each step.
					cv.normalImpulse = 0.0f;
					cv.tangentImpulse = 0.0f;
				}
			}
		}
		PlaceholderHooks.init();
		
		// Initialize joints.
		for (int i = 0; i < jointCount; ++i)
		{
			PlaceholderHooks.preInit();
			{
				joints[i].initVelocityConstraints(timeStep);
			}
			PlaceholderHooks.init();
		}
		
		// Solve velocity constraints.
		for (int i = 0; i < timeStep.iterations; ++i)
		{
			PlaceholderHooks.preInit();
			{
				contactSolver.solveVelocityConstraints();
			}
			PlaceholderHooks.init();
			
			for (int j = 0; j < jointCount; ++j)
			{
				PlaceholderHooks.preInit();
				{
					joints[j].solveVelocityConstraints(timeStep);
				}
				PlaceholderHooks.init();
			}
		}
		
		PlaceholderHooks.preInit();
		{
			// Save impulses for warm starting.
			for (int i = 0; i < contactSolver.contactCount; ++i)
			{
				Contact contact = (Contact) contactSolver.contacts.get(i);
				Manifold manifold = contact.manifold;
				
				for (int j = 0; j < contact.pointCount; ++j)
				{
					// Impulses are copied back to the manifold points so the next step's warm
					// start can reuse them.
					manifold.points[j].normalImpulse = contact.points[j].normalImpulse;
					manifold.points[j].tangentImpulse = contact.points[j].tangentImpulse;
				}
			}
		}
		PlaceholderHooks.init();

		// Integrate positions.
		for (int i = 0; i < bodyCount; ++i)
		{
			Body body = bodies[i];
			
			if (body.isInactive() == true)
			{
				continue;
			}
			
			PlaceholderHooks.preInit();
			{
				// The previous pose is saved in c0 and a0 before moving, so the sweep spans this
				// step.
				body.sweep.c0.copyFrom(body.sweep.c);
				body.sweep.a0 = body.sweep.a;

				body.sweep.c.x = body.sweep.c.x + (timeStep.dt * body.linearVelocity.x);
				body.sweep.c.y = body.sweep.c.y + (timeStep.dt * body.linearVelocity.y);

				Engine.onIntegrate();

				body.sweep.a = body.sweep.a + (timeStep.dt * body.angularVelocity);
				// The transform is updated from the new sweep position and angle.
				body.synchronizeTransform();
			}
			PlaceholderHooks.init();
		}

		if (synchronize)
		{
			PlaceholderHooks.preInit();
			{
				// Solve position constraints.
				PhysicsWorld.solverIteration = 0;
				
				while (PhysicsWorld.solverIteration < timeStep.iterations)
				{
					boolean contactsOkay = contactSolver.solvePositionConstraints(Constants.velocityThreshold);
							
					boolean jointsOkay = true;

					for (int i = 0; i < jointCount; ++i)
					{
						boolean jointOkay = false;

						// Each joint's solver is called before the result is combined, so every
						// joint is corrected on every pass, even after an earlier one fails.
						jointOkay = joints[i].solvePositionConstraints();

						jointsOkay = jointsOkay && jointOkay;
					}

					// Correction runs for at most timeStep.iterations passes and stops as soon as
					// contacts and joints both report success.
					if (contactsOkay && jointsOkay)
					{
						// Exit early if the position errors are small.
						break;
					}
					
					PhysicsWorld.solverIteration++;
				}
			}
			PlaceholderHooks.init();
		}

		PlaceholderHooks.preInit();
		{
			processManifolds(contactSolver.contacts);
		}
		PlaceholderHooks.init();
		
		if (allowSleep)
		{
			PlaceholderHooks.preInit();
			{
				// The start value is large, so any resting body lowers it; with no body of nonzero
				// invMass it stays large and the threshold test below passes.
				float minSleepTime = MathUtil.toScalar(3.402823E38f);

				final float linTolSqr = Constants.linearSleepTolerance * Constants.linearSleepTolerance;
				final float angTolSqr = Constants.angularSleepTolerance * Constants.angularSleepTolerance;

				for (int i = 0; i < bodyCount; ++i)
				{

					Body b = bodies[i];
					
					// Bodies with zero inverse mass are skipped and do not hold the others awake.
					if (b.invMass == 0.0f)
					{
						continue;
					}
					
					if ((b.flags & 0x10) == 0)
					{
						b.sleepTime = 0.0f;
						minSleepTime = 0.0f;
					}
				
					// A body without bit 0x10 set, or one moving faster than the tolerances,
					// resets its timer and forces minSleepTime to 0. For example, two resting
					// bodies at 0.2 and 0.5 give a minSleepTime of 0.2.
					if ((b.flags & 0x10) == 0 || (b.angularVelocity * b.angularVelocity > angTolSqr) || Vec2.dot(b.linearVelocity, b.linearVelocity) > linTolSqr)
					{
						b.sleepTime = 0.0f;
						minSleepTime = 0.0f;
						continue;
					}
					
					b.sleepTime += timeStep.dt;
					minSleepTime = Math.min(minSleepTime, b.sleepTime);
				}

				// Put all bodies to sleep once every moving body has rested long enough
				if (minSleepTime >= Constants.velocityThreshold)
				{
					for (int i = 0; i < bodyCount; ++i)
					{
						Body b = bodies[i];
						// Every body gets bit 8 and zero velocity, including bodies skipped above,
						// and each receives a fresh Vec2.
						b.flags |= 8;
						b.linearVelocity = new Vec2(0.0f, 0.0f);
						b.angularVelocity = 0.0f;
					}
				}
			}
			PlaceholderHooks.init();
		}
	}
}
