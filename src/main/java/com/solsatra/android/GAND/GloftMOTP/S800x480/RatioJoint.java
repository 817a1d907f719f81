package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Holds the distance between anchor A and anchor B at ratio. The velocity pass works only along
 * the line joining the two anchors.
 */
public final class RatioJoint extends Joint {
	private Vec2 localAnchorA;
	private Vec2 localAnchorB;
	private float ratio;
	private float impulse;
	private float effectiveMass;
	private Vec2 axis;

	/**
	 * These scratch vectors are static, so every RatioJoint shares them. Solving two joints at
	 * once on different threads would mix their values. Each pass uses its own set.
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
		this.localAnchorA = def.localAnchorA;
		this.localAnchorB = def.localAnchorB;
		this.ratio = def.ratio;
		this.impulse = 0;
		this.axis = new Vec2();
	}

	@Override
	public final void warmStart(TimeStep step) {
		Body bA = this.bodyA;
		Body bB = this.bodyB;
		bA.getLocalCenter(centerA);
		this.localAnchorA.subToOut(rotatedLocalA, centerA);
		Mat22.mulToOut(worldAnchorA, bA.transform.rotation, rotatedLocalA);
		bB.getLocalCenter(centerB);
		this.localAnchorB.subToOut(rotatedLocalB, centerB);
		Mat22.mulToOut(worldAnchorB, bB.transform.rotation, rotatedLocalB);

		// The axis runs from world anchor A to world anchor B: (centerB + rB) - (centerA + rA).
		axis.x  = bB.sweep.center.x + (worldAnchorB.x - bA.sweep.center.x - worldAnchorA.x);
		axis.y  = bB.sweep.center.y + (worldAnchorB.y - bA.sweep.center.y - worldAnchorA.y);
		float l = this.axis.length();
		// Below linearSlop the direction is unreliable, so the axis becomes zero. The velocity
		// pass then computes cdot 0 and applies no impulse.
		if (l > Constants.linearSlop) {
			axis.x = axis.x / l;
			axis.y = axis.y / l;
		} else {
			axis.set(0, 0);
		}

		float rn1 = Vec2.cross(worldAnchorA, axis);
		Vec2.cross(worldAnchorB, axis);
		this.effectiveMass = rn1 * rn1 * bA.invI + bA.invMass;
		// Body A must give a mass term, rn1² * invI + invMass, above epsilon before it is
		// inverted.
		Assert.isTrue(this.effectiveMass > Constants.epsilon);
		this.effectiveMass = MathUtil.toScalar(1) / this.effectiveMass;

		// The accumulated impulse is scaled by dtRatio so a changed step length re-applies it in
		// proportion. When warm starting is off, accumulation restarts from zero.
		if (Flags.warmStarting) {
			float px = step.dtRatio * (impulse * axis.x);
			float py = step.dtRatio * (impulse * axis.y);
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
		this.localAnchorA.subToOut(velLocalA, velCenterA);
		Mat22.mulToOut(velAnchorA, bA.transform.rotation, velLocalA);
		bB.getLocalCenter(velCenterB);
		this.localAnchorB.subToOut(velLocalB, velCenterB);
		Mat22.mulToOut(velAnchorB, bB.transform.rotation, velLocalB);
		Vec2.crossToOut(angularPartA, bA.angularVelocity, velAnchorA);
		bA.linearVelocity.addToOut(velocityA, angularPartA);
		Vec2.crossToOut(angularPartB, bB.angularVelocity, velAnchorB);
		bB.linearVelocity.addToOut(velocityB, angularPartB);
		// cdot is the speed of anchor B relative to anchor A along the axis. stepImpulse is
		// computed to oppose it.
		float cdot = Vec2.dot(this.axis, velocityB.sub(velocityA));
		float stepImpulse = cdot * this.effectiveMass * -step.impulseScale;
		this.impulse += stepImpulse;
		float px = step.dtRatio * (axis.x * stepImpulse);
		float py = stepImpulse * axis.y * step.dtRatio;
		bA.linearVelocity.x -= bA.invMass * px;
		bA.linearVelocity.y -= bA.invMass * py;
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
		this.localAnchorA.subToOut(posLocalA, posCenterA);
		Mat22.mulToOut(posAnchorA, bA.transform.rotation, posLocalA);
		bB.getLocalCenter(posCenterB);
		this.localAnchorB.subToOut(posLocalB, posCenterB);
		Mat22.mulToOut(posAnchorB, bB.transform.rotation, posLocalB);

		Vec2 delta = new Vec2(bB.sweep.center.x + (posAnchorB.x - bA.sweep.center.x - posAnchorA.x),  bB.sweep.center.y + (posAnchorB.y - bA.sweep.center.y - posAnchorA.y));
		float l = delta.normalize();
		// The error is positive when the anchors are too far apart. For example, a length of 2.5
		// with ratio 2 gives 0.5.
		float error = l - this.ratio;
		// clamp the correction applied in a single step
		float C = Assert.max(-Constants.polygonRadius,Math.min(error,Constants.polygonRadius));
		float correction = -this.effectiveMass  * C;
		// From here the axis holds this new vector. warmStart overwrites it in place before the
		// next velocity pass.
		axis = delta;
		float px = correction * axis.x;
		float py = correction * axis.y;
		bA.sweep.center.x -= bA.invMass * px;
		bA.sweep.center.y -= bA.invMass * py;
		bA.sweep.angle -= bA.invI * (posAnchorA.x * py - posAnchorA.y * px);
		bB.sweep.center.x += bB.invMass * px;
		bB.sweep.center.y += bB.invMass * py;
		bB.sweep.angle += bB.invI * (posAnchorB.x * py - posAnchorB.y * px);
		// The transforms are rebuilt from the moved sweeps, so constraints solved later see the
		// corrected poses.
		bA.synchronizeTransform();
		bB.synchronizeTransform();
		// The joint counts as converged once the clamped error is within linearSlop.
		return Math.abs(C) < Constants.linearSlop;
	}
}
