/*
 * Constrains two bodies so the distance between their world anchor points is driven toward the
 * value stored in ratio. initVelocityConstraints must run first in a step: it finds the unit axis
 * between the anchors, caches the inverted effective mass and optionally reapplies the stored
 * impulse. solveVelocityConstraints then removes relative anchor velocity along that axis, and
 * solvePositionConstraints moves body centres and angles directly, reusing the cached effective
 * mass. Intermediate vectors live in static scratch fields shared by every instance.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class RatioJoint extends Joint {
	private Vec2 localAnchorA;
	private Vec2 localAnchorB;
	private float ratio;
	private float impulse;
	private float effectiveMass;
	private Vec2 axis;

	/**
	 * Because these scratch vectors are static, their contents are only meaningful within a single
	 * method call, and calls on different joints must not overlap.
	 */
	private static Vec2 rotatedLocalA = new Vec2(),
							rotatedLocalB = new Vec2(),	
							worldAnchorA = new Vec2(),
							worldAnchorB = new Vec2(),
							centerA = new Vec2(),
							centerB = new Vec2(),
							posLocalA = new Vec2(), posLocalB = new Vec2(),
							posAnchorA = new Vec2(), posAnchorB = new Vec2(),
							posCenterA = new Vec2(), posCenterB = new Vec2(),
							velLocalA = new Vec2(),
							velLocalB = new Vec2(),
							velocityA = new Vec2(),
							velocityB = new Vec2(),
							angularPartB = new Vec2(),
							angularPartA = new Vec2(), velAnchorA = new Vec2(), velAnchorB = new Vec2(), velCenterA = new Vec2(), velCenterB = new Vec2();

	public RatioJoint(RatioJointDef def) {
		super(def);
		// The anchors are the def's own Vec2 objects, not copies, so later changes to the def's
		// vectors move this joint's anchors.
		this.localAnchorA = def.localAnchorA;
		this.localAnchorB = def.localAnchorB;
		this.ratio = def.ratio;
		this.impulse = 0;
		this.axis = new Vec2();
	}

	@Override
	public final void initVelocityConstraints(TimeStep step) {
		Body bA = this.bodyA;
		Body bB = this.bodyB;
		bA.getLocalCenter(centerA);
		this.localAnchorA.subtractInto(rotatedLocalA, centerA);
		Transform.mul(worldAnchorA, bA.transform.rotation, rotatedLocalA);
		bB.getLocalCenter(centerB);
		this.localAnchorB.subtractInto(rotatedLocalB, centerB);
		Transform.mul(worldAnchorB, bB.transform.rotation, rotatedLocalB);

		// axis is the vector from A's world anchor (centre plus rotated arm) to B's world anchor.
		axis.x  = bB.sweep.c.x + (worldAnchorB.x - bA.sweep.c.x - worldAnchorA.x);
		axis.y  = bB.sweep.c.y + (worldAnchorB.y - bA.sweep.c.y - worldAnchorA.y);
		float l = this.axis.length();
		if (l > Constants.linearSlop) {
			axis.x = axis.x / l;
			axis.y = axis.y / l;
		} else {
			// With the anchors closer than linearSlop the direction is undefined, so the axis is
			// zeroed; rn1 and rn2 then become 0 and the mass reduces to bA.invMass + bB.invMass,
			// which the check below rejects when both are 0.
			axis.set(0, 0);
		}

		float rn1 = Vec2.cross(worldAnchorA, axis);
		float rn2 = Vec2.cross(worldAnchorB, axis);
		this.effectiveMass = rn1 * rn1 * bA.invI + bA.invMass + rn2 * rn2 * bB.invI + bB.invMass;
		// The bodies' mass terms, rn² * invI + invMass, must sum above epsilon before it is
		// inverted.
		Assert.check(this.effectiveMass > Constants.epsilon);
		// effectiveMass now holds the inverse of the sum; solvePositionConstraints also reads it,
		// and it stays 0 until this method has run once.
		this.effectiveMass = MathUtil.toScalar(1) / this.effectiveMass;

		if (Flags.warmStarting) {
			// Warm starting reapplies the accumulated impulse, scaled by step.dt, equally and
			// oppositely to the two bodies.
			float px = step.dt * (impulse * axis.x);
			float py = step.dt * (impulse * axis.y);
			bA.linearVelocity.x -= bA.invMass * px;
			bA.linearVelocity.y -= bA.invMass * py;
			bA.angularVelocity -= bA.invI * (worldAnchorA.x * py - worldAnchorA.y * px);
			bB.linearVelocity.x += bB.invMass * px;
			bB.linearVelocity.y += bB.invMass * py;
			bB.angularVelocity += bB.invI * (worldAnchorB.x * py - worldAnchorB.y * px);
		} else {
			impulse = 0;
		}
	}

	@Override
	public final void solveVelocityConstraints(TimeStep step) {
		Body bA = this.bodyA;
		Body bB = this.bodyB;
		bA.getLocalCenter(velCenterA);
		this.localAnchorA.subtractInto(velLocalA, velCenterA);
		Transform.mul(velAnchorA, bA.transform.rotation, velLocalA);
		bB.getLocalCenter(velCenterB);
		this.localAnchorB.subtractInto(velLocalB, velCenterB);
		Transform.mul(velAnchorB, bB.transform.rotation, velLocalB);
		Vec2.perpendicularScaled(angularPartA, bA.angularVelocity, velAnchorA);
		bA.linearVelocity.addInto(velocityA, angularPartA);
		Vec2.perpendicularScaled(angularPartB, bB.angularVelocity, velAnchorB);
		bB.linearVelocity.addInto(velocityB, angularPartB);
		float cdot = Vec2.dot(this.axis, velocityB.subtract(velocityA));
		// For cdot = 0.5, effectiveMass = 2 and dt = 1/60, stepImpulse is -60, and multiplying by
		// dt below gives px = -axis.x, so the invDt and dt factors cancel.
		float stepImpulse = cdot * this.effectiveMass * -step.invDt;
		this.impulse += stepImpulse;
		float px = step.dt * (axis.x * stepImpulse);
		float py = stepImpulse * axis.y * step.dt;
		bA.linearVelocity.x -= bA.invMass * px;
		bA.linearVelocity.y -= bA.invMass * py;
		// Angular changes use the 2D cross product of each anchor arm with (px, py).
		bA.angularVelocity -= bA.invI * (velAnchorA.x * py - velAnchorA.y * px);
		bB.linearVelocity.x += bB.invMass * px;
		bB.linearVelocity.y += bB.invMass * py;
		bB.angularVelocity += bB.invI * (velAnchorB.x * py - velAnchorB.y * px);
	}

	@Override
	public final boolean solvePositionConstraints() {
		Body bA = this.bodyA;
		Body bB = this.bodyB;
		bA.getLocalCenter(posCenterA);
		this.localAnchorA.subtractInto(posLocalA, posCenterA);
		Transform.mul(posAnchorA, bA.transform.rotation, posLocalA);
		bB.getLocalCenter(posCenterB);
		this.localAnchorB.subtractInto(posLocalB, posCenterB);
		Transform.mul(posAnchorB, bB.transform.rotation, posLocalB);

		Vec2 delta = new Vec2(bB.sweep.c.x + (posAnchorB.x - bA.sweep.c.x - posAnchorA.x),  bB.sweep.c.y + (posAnchorB.y - bA.sweep.c.y - posAnchorA.y));
		// normalize turns delta into the unit direction, and its return value is used as the
		// current anchor distance.
		float l = delta.normalize();
		float error = l - this.ratio;
		// clamp the correction applied in a single step
		float C = Assert.max(-Constants.maxLinearCorrection,Math.min(error,Constants.maxLinearCorrection));
		float correction = -this.effectiveMass  * C;
		// The freshly allocated delta replaces axis, so the next velocity solve uses this
		// direction unless initVelocityConstraints recomputes it first.
		axis = delta;
		float px = correction * axis.x;
		float py = correction * axis.y;
		bA.sweep.c.x -= bA.invMass * px;
		bA.sweep.c.y -= bA.invMass * py;
		bA.sweep.a -= bA.invI * (posAnchorA.x * py - posAnchorA.y * px);
		bB.sweep.c.x += bB.invMass * px;
		bB.sweep.c.y += bB.invMass * py;
		bB.sweep.a += bB.invI * (posAnchorB.x * py - posAnchorB.y * px);
		// The sweeps were edited directly, so each body's transform is resynchronised before
		// anything reads it again.
		bA.synchronizeTransform();
		bB.synchronizeTransform();
		// Reports convergence only when the clamped error is below linearSlop.
		return Math.abs(C) < Constants.linearSlop;
	}
}
