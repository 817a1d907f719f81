/*
 * Builds small worlds of ground, boxes and circles and steps them as the game's tick does,
 * broadPhase.collide then world.step at 60 Hz with 10 iterations, to check resting contact,
 * joints, contact reports, solver rules and sleep. Each test has its own world, broad phase and
 * reports list. The listener copies every reported pair into reports, so asserts can read what
 * each report held after the world has stepped on.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The physics jobs, each through BroadPhase.collide and PhysicsWorld.step as the game's tick runs them. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest
{
	private final List<ContactPair> reports = new ArrayList<>();
	private final PhysicsWorld world = new PhysicsWorld(16, 32, 8, pair -> {
		// The fields are copied into a new ContactPair, so the list keeps each report's values as
		// they were when it was made.
		ContactPair copy = new ContactPair();
		copy.shapeA = pair.shapeA;
		copy.shapeB = pair.shapeB;
		copy.normal.copyFrom(pair.normal);
		copy.worldPoint.copyFrom(pair.worldPoint);
		reports.add(copy);
	});
	private final BroadPhase broadPhase = new BroadPhase();
	/**
	 * Gravity points down the y axis at 10 units per second squared.
	 */
	private final Vec2 gravity = new Vec2(0, -10);

	private void run(int steps)
	{
		TimeStep step = new TimeStep();
		step.dt = 1f / 60;
		step.invDt = 60;
		step.iterations = 10;
		for (int i = 0; i < steps; i++)
		{
			// Collide runs before every step, so contacts found in one tick are solved in that
			// same tick.
			broadPhase.collide(world);
			world.step(step, gravity, true, true);
		}
	}

	private Body add(float x, float y, FixtureDef def)
	{
		Body body = new Body(new Vec2(x, y), 0);
		body.addFixture(def);
		world.addBody(body);
		return body;
	}

	private Body box(float x, float y, float half, float density)
	{
		FixtureDef def = new FixtureDef();
		def.type = 3;
		def.density = density;
		// The corners go counter-clockwise around the body's origin; half is half the side.
		def.vertices = new Vec2[] { new Vec2(-half, -half), new Vec2(half, -half), new Vec2(half, half), new Vec2(-half, half) };
		return add(x, y, def);
	}

	private Body ground()
	{
		FixtureDef def = new FixtureDef();
		def.type = 4;
		// The ground is 40 wide and 1 tall around y 0, so its top is at y 0.5.
		def.vertices = new Vec2[] { new Vec2(-20, -0.5f), new Vec2(20, -0.5f), new Vec2(20, 0.5f), new Vec2(-20, 0.5f) };
		return add(0, 0, def);
	}

	private Body circle(float x, float y, float radius, float density)
	{
		FixtureDef def = new FixtureDef();
		def.type = 2;
		def.radius = radius;
		def.density = density;
		return add(x, y, def);
	}

	private static boolean asleep(Body body)
	{
		// Bit 0x8 of flags is read as asleep; sleepRules clears 0x10 so a body may not sleep.
		return (body.flags & 0x8) != 0;
	}

	@Test
	public void bodyFallsRestsOnGroundWithoutSinkingThenSleeps()
	{
		ground();
		Body box = box(0, 3, 0.5f, 1);
		run(40);
		assertTrue("falls", box.getPosition().y < 2);
		run(60);
		// Resting height 1.0 = ground top 0.5 + half side 0.5, with a tolerance of two slops.
		assertEquals(1.0f, box.getPosition().y, 2 * Constants.linearSlop);
		assertEquals(0, box.transform.angle, 0.01f);
		assertTrue(asleep(box));
		run(120);
		assertEquals(1.0f, box.getPosition().y, 2 * Constants.linearSlop);
		// The speed must be exactly 0, not just small, once the box sleeps.
		assertEquals(0, box.getVelocity().length(), 0);
	}

	@Test
	public void sliderMotorTurnsWheelAndAngleLimitsHold()
	{
		Body frame = box(0, 0, 0.2f, 0);
		Body wheel = circle(0, 0, 0.5f, 1);
		SliderDef def = new SliderDef();
		def.bodyA = frame;
		def.bodyB = wheel;
		def.enableMotor = true;
		def.motorOffset = 3;
		def.maxMotorTorque = 100;
		Slider motor = new Slider(def);
		world.addJoint(motor);
		run(60);
		// Within 60 steps the joint speed must reach motorOffset 3 while the wheel's centre stays
		// at the origin.
		assertEquals(3, motor.getJointSpeed(), 0.01f);
		assertEquals(0, wheel.getPosition().length(), Constants.linearSlop);

		// An arm on a pin: the motor drives it against the upper limit, then back against the lower.
		Body arm = circle(1, 5, 0.3f, 1);
		def = new SliderDef();
		def.bodyA = frame;
		def.bodyB = arm;
		def.localAnchorA.set(0, 5);
		// The anchors meet at (0, 5): frame (0, 0) + (0, 5) and arm (1, 5) + (−1, 0), so the arm
		// swings at radius 1, checked at the end.
		def.localAnchorB.set(-1, 0);
		def.enableMotor = true;
		def.motorOffset = 3;
		def.maxMotorTorque = 100;
		def.enableLimit = true;
		def.lowerLimit = -0.5f;
		def.upperLimit = 0.5f;
		Slider pin = new Slider(def);
		world.addJoint(pin);
		run(120);
		assertEquals(0.5f, pin.getJointAngle(), Constants.angularSlop);
		// Setting motorOffset on the live joint reverses the drive without rebuilding it.
		pin.motorOffset = -3;
		run(120);
		assertEquals(-0.5f, pin.getJointAngle(), Constants.angularSlop);
		Vec2 offset = arm.getPosition().subtract(new Vec2(0, 5));
		assertEquals(1, offset.length(), 2 * Constants.linearSlop);
	}

	@Test
	public void revoluteJointKeepsBodyOnItsAxisWithinTranslationLimits()
	{
		Body base = box(0, 0, 0.2f, 0);
		Body slide = box(0, 0, 0.3f, 1);
		RevoluteJointDef def = new RevoluteJointDef();
		def.bodyA = base;
		def.bodyB = slide;
		def.axis.set(0, 1);
		def.enableLimit = true;
		def.lowerLimit = -1;
		def.upperLimit = 1;
		RevoluteJoint joint = new RevoluteJoint(def);
		world.addJoint(joint);
		slide.shiftBy(new Vec2(2, 0));
		// The slide is pushed 2 to the side of the y axis and spun; the joint must bring x and
		// angle back to 0, and gravity leaves it against the lower limit, so the anchor error is
		// −1.
		slide.angularVelocity = 1;
		run(90);
		assertEquals(0, slide.getPosition().x, Constants.linearSlop);
		assertEquals(0, slide.transform.angle, Constants.angularSlop);
		assertEquals(-1, joint.getAnchorError(), 2 * Constants.linearSlop);

		// Woken, its motor drives it up against the upper limit.
		joint.enableMotor = true;
		joint.maxLimitImpulse = 1000;
		joint.limitOffset = 5;
		// The slide has fallen asleep by now, and wakeUp lets the motor act on it.
		slide.wakeUp();
		run(60);
		assertEquals(0, slide.getPosition().x, Constants.linearSlop);
		assertEquals(1, joint.getAnchorError(), 2 * Constants.linearSlop);
	}

	@Test
	public void ratioJointKeepsItsLength()
	{
		Body a = circle(0, 0, 0.2f, 1);
		Body b = circle(2, 0, 0.1f, 1);
		RatioJointDef def = new RatioJointDef();
		def.bodyA = a;
		def.bodyB = b;
		def.ratio = 2;
		world.addJoint(new RatioJoint(def));
		// shiftBy gives b a velocity: in contactSolverRules shiftBy(2, 0) leaves the smooth box
		// moving at 2. Here the joint must hold the distance at 2 after every step.
		b.shiftBy(new Vec2(3, 1));
		for (int i = 0; i < 60; i++)
		{
			run(1);
			assertEquals(2, b.getPosition().subtract(a.getPosition()).length(), Constants.linearSlop);
		}
		assertTrue("the pair moved", a.getPosition().x > 0.5f);
	}

	@Test
	public void removedJointsAndBodiesNoLongerAct()
	{
		Body ground = ground();
		Body pivot = box(0, 5, 0.1f, 0);
		Body bob = circle(2, 5, 0.2f, 1);
		RatioJointDef def = new RatioJointDef();
		def.bodyA = pivot;
		def.bodyB = bob;
		def.ratio = 2;
		RatioJoint rope = new RatioJoint(def);
		world.addJoint(rope);
		run(30);
		assertEquals(2, bob.getPosition().subtract(pivot.getPosition()).length(), Constants.linearSlop);
		world.removeJoint(rope);
		run(90);
		// Without the rope the bob falls and rests at 0.7 = ground top 0.5 + radius 0.2.
		assertEquals(0.7f, bob.getPosition().y, 2 * Constants.linearSlop);
		world.removeBody(ground);
		run(30);
		// With the ground gone, nothing holds it, and it drops below 0.
		assertTrue(bob.getPosition().y < 0);
	}

	@Test
	public void newContactsAreReportedOnceToTheListener()
	{
		Body ground = ground();
		Body box = box(0, 2, 0.5f, 1);
		Body ball = circle(3, 2, 0.5f, 1);
		run(120);
		// 3 = the box's two manifold points plus the ball's one, each reported once over 120
		// steps.
		assertEquals(3, reports.size());
		for (ContactPair pair : reports)
		{
			assertTrue(pair.shapeA.body == ground);
			assertTrue(pair.shapeB.body == box || pair.shapeB.body == ball);
			// The normal points up from the ground (shape A) to the body resting on it.
			assertEquals(1, pair.normal.y, 1e-4f);
			assertEquals(0.5f, pair.worldPoint.y, 0.1f);
		}
		// Box-on-ground contacts are ContactPairB, and circle-on-ground contacts are ContactPair.
		assertTrue(ground.contacts != null && box.contacts.contact instanceof ContactPairB && ball.contacts.contact instanceof ContactPair);
		assertEquals(2, box.contacts.contact.manifold.pointCount);
	}

	@Test
	public void contactSolverRules()
	{
		// Friction stops a sliding box; without friction it keeps its speed.
		ground();
		Body rough = box(-10, 1, 0.5f, 1);
		Body smooth = box(10, 1, 0.5f, 1);
		smooth.shape.friction = 0;
		rough.shiftBy(new Vec2(2, 0));
		smooth.shiftBy(new Vec2(2, 0));
		run(120);
		assertEquals(0, rough.getVelocity().x, 1e-3f);
		// With friction 0 the smooth box must keep exactly its speed of 2.
		assertEquals(2, smooth.getVelocity().x, 1e-3f);

		// Circles push each other apart; a sensor, a negative common group and a joint let bodies through.
		Body lower = circle(-3, 1, 0.5f, 1);
		Body upper = circle(-3, 3, 0.5f, 1);
		Body ghost = circle(3, 3, 0.5f, 1);
		ghost.shape.groupIndex = -1;
		// The ghost and the box below it share group −1, so the ghost falls through to the box's
		// height, y 1.
		box(3, 1, 0.5f, 1).shape.groupIndex = -1;
		Body sensor = circle(-6, 3, 0.5f, 1);
		sensor.shape.isSensor = true;
		Body joined = circle(6, 1.5f, 0.5f, 1);
		Body anchor = box(6, 1, 0.5f, 1);
		RatioJointDef def = new RatioJointDef();
		def.bodyA = joined;
		def.bodyB = anchor;
		def.ratio = 0.5f;
		world.addJoint(new RatioJoint(def));
		run(120);
		// The lower circle rests at 1 (0.5 + 0.5), so the upper one rests at 1 + two radii = 2.
		assertEquals(2, upper.getPosition().y, 3 * Constants.linearSlop);
		assertEquals(1, ghost.getPosition().y, 2 * Constants.linearSlop);
		// The sensor falls through the ground to below −1, but a report still names its shape.
		assertTrue("a sensor touches but does not push", sensor.getPosition().y < -1 && reports.stream().anyMatch(p -> p.shapeB == sensor.shape));
		for (ListNode node = joined.contacts; node != null; node = node.next)
		{
			// No contact may link the two jointed bodies.
			assertTrue(node.contact.bodyA != anchor && node.contact.bodyB != anchor);
		}
	}

	@Test
	public void sleepRules()
	{
		ground();
		Body box = box(0, 1, 0.5f, 1);
		Body sliding = box(5, 1, 0.5f, 1);
		sliding.shape.friction = 0;
		sliding.shiftBy(new Vec2(1, 0));
		run(60);
		assertFalse("one moving body keeps the world awake", asleep(box));
		sliding.clearVelocity();
		run(60);
		// Both sleep only once the sliding body has stopped, so sleep is all or nothing.
		assertTrue(asleep(box) && asleep(sliding));
		float y = sliding.getPosition().y;

		// A force on one body wakes the whole world.
		sliding.applyImpulse(new Vec2(0, 2), sliding.getCenter());
		run(1);
		assertFalse(asleep(box));
		assertTrue(sliding.getPosition().y > y);

		// A body that may not sleep keeps the world awake.
		box.flags &= ~0x10;
		run(120);
		assertFalse(asleep(sliding));
	}
}
