/*
 * Constrains two bodies with three rows. The motorA row holds the anchors' separation along
 * axisOffset, turned with body A, at zero. An angular row holds the rotation difference at
 * refAngle. The motorB row along axis carries an optional motor plus lower and upper limits on the
 * separation along it. initVelocityConstraints must run first in each step: it builds the
 * Jacobians, effective masses and limitState that both solve methods read, and reapplies last
 * step's impulses when warm starting. Accumulated impulses persist in fields between steps.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class RevoluteJoint extends Joint
{
	public RevoluteJoint(RevoluteJointDef revoluteJointDef)
	{
		super(revoluteJointDef);
		anchorA = new Vec2();
		revoluteJointDef.bodyAAnchor.copyTo(anchorA);
		anchorB = new Vec2();
		revoluteJointDef.bodyBAnchor.copyTo(anchorB);
		axis = new Vec2();
		revoluteJointDef.axis.copyTo(axis);
		axisOffset = new Vec2();
		// axisOffset is derived from axis once here and is the motorA row's direction in body A's
		// frame.
		Vec2.perpendicularScaled(axisOffset, MathUtil.toScalar(1.0F), axis);
		refAngle = revoluteJointDef.refAngle;
		motorA = new Mat22();
		motorA.setZero();
		effectiveMassA = 0.0F;
		accumulatedImpulse = 0.0F;
		effectiveMassB = 0.0F;
		accumulatedTorque = 0.0F;
		motorB = new Mat22();
		motorB.setZero();
		effectiveMassLimit = 0.0F;
		limitImpulse = 0.0F;
		motorImpulse = 0.0F;
		limitSolveImpulse = 0.0F;
		lowerLimit = revoluteJointDef.lowerLimit;
		upperLimit = revoluteJointDef.upperLimit;
		// maxLimitImpulse and limitOffset do not come from the def. They start at 0 and are
		// public, and they bound and offset the motor row in solveVelocityConstraints.
		maxLimitImpulse = 0.0F;
		limitOffset = 0.0F;
		enableLimit = revoluteJointDef.enableLimit;
		enableMotor = revoluteJointDef.enableMotor;
	}

	/**
	 * Returns the signed distance between the world anchors measured along the world axis; e.g.
	 * anchor B 2 units ahead of anchor A along the axis gives 2. Uses the static tmpResult.
	 */
	public final float getAnchorError()
	{
		Body body = bodyA;
		Body body2 = bodyB;
		Vec2 vec2 = body.getWorldPoint(anchorA);
		body2.getWorldPoint(anchorB).subtractInto(tmpResult, vec2);
		Vec2 vec22 = body.getWorldVector(axis);
		return Vec2.dot(tmpResult, vec22);
	}

	@Override
	public final void initVelocityConstraints(TimeStep timeStep)
	{
		Body bodyA = this.bodyA;
		Body bodyB = this.bodyB;
		// Lever arms: each anchor minus its body's local center, rotated into world space.
		bodyA.getLocalCenter(tmpRotatedA);
		anchorA.subtractInto(tmpAnchorLocalA, tmpRotatedA);
		Transform.mul(tmpAnchorWorldA, bodyA.transform.rotation, tmpAnchorLocalA);
		bodyB.getLocalCenter(tmpRotatedB);
		anchorB.subtractInto(tmpAnchorLocalB, tmpRotatedB);
		Transform.mul(tmpAnchorWorldB, bodyB.transform.rotation, tmpAnchorLocalB);

		float invMassA = bodyA.invMass;
		float invMassB = bodyB.invMass;
		float invIA = bodyA.invI;
		float invIB = bodyB.invI;

		Transform.mul(tmpArmA, bodyA.transform.rotation, axisOffset);
		// tmpRelativeDelta runs from A's center of mass to B's world anchor and serves as A's
		// lever in the cross terms below.
		bodyB.sweep.c.addInto(tmpRelativeDelta, tmpAnchorWorldB);
		tmpRelativeDelta = tmpRelativeDelta.subtract(bodyA.sweep.c);
		tmpArmA.negateInto(tmpScaledAxis);

		// Jacobian of the motorA row: the direction is negated on A and used as is on B, with
		// angular terms from A's and B's levers crossed with it.
		motorA.setJacobian(tmpScaledAxis, -Vec2.cross(tmpRelativeDelta, tmpArmA), tmpArmA, Vec2.cross(tmpAnchorWorldB, tmpArmA));
		// The effective mass is the inverse of invMassA + invIA·angA² + invMassB + invIB·angB². If
		// both bodies have zero inverse mass and inertia, the sum is 0 and the check fails.
		effectiveMassA = invMassA + (motorA.angA * invIA * motorA.angA);
		effectiveMassA = effectiveMassA + invMassB + (motorA.angB * invIB * motorA.angB);
		
		Assert.check(effectiveMassA > Constants.epsilon);
		effectiveMassA = MathUtil.toScalar(1.0F) / effectiveMassA;

		// The angular row's mass is 1/(invIA+invIB). At or below epsilon it stays the raw sum,
		// e.g. 0 for two bodies with zero invI, so that row then adds nothing.
		effectiveMassB = invIA + invIB;

		if (effectiveMassB > Constants.epsilon)
			effectiveMassB = MathUtil.toScalar(1.0F) / effectiveMassB;

		// motorB is rebuilt only when the limit or the motor is on; otherwise it keeps its last
		// values, which are zero from the constructor.
		if (enableLimit || enableMotor)
		{
			Transform.mul(tmpArmB, bodyA.transform.rotation, axis);
			tmpArmB.negateInto(tmpLimitAxis);
			motorB.setJacobian(tmpLimitAxis, -Vec2.cross(tmpRelativeDelta, tmpArmB), tmpArmB, Vec2.cross(tmpAnchorWorldB, tmpArmB));
			effectiveMassLimit = invMassA + motorB.angA * invIA * motorB.angA;
			effectiveMassLimit = effectiveMassLimit + invMassB + motorB.angB * invIB * motorB.angB;
			Assert.check(effectiveMassLimit > Constants.epsilon);
			effectiveMassLimit = MathUtil.toScalar(1.0F) / effectiveMassLimit;

			if (enableLimit)
			{
				// jointAngle is the translation along the world axis: (cB + rB − cA − rA)·axis.
				tmpRelativeDelta.subtractInto(tmpRelativeAxis, tmpAnchorWorldA);
				float jointAngle = Vec2.dot(tmpArmB, tmpRelativeAxis);

				// Limits closer than twice linearSlop count as equal; e.g. with a slop of 0.005,
				// limits 1.0 and 1.005 differ by 0.005 < 0.01 and give state 4.
				if (Math.abs(upperLimit - lowerLimit) < 2.0F * Constants.linearSlop)
					limitState = 4;
				else if (jointAngle <= lowerLimit)
				{
					// Entering a limit from another state drops motorImpulse, so an impulse from
					// the other side is not carried over. Staying at the same limit keeps it for
					// warm starting.
					if (limitState != 2)
						motorImpulse = 0.0f;

					limitState = 2;
				}
				else if (jointAngle >= upperLimit)
				{
					if (limitState != 3)
						motorImpulse = 0.0f;

					limitState = 3;
				}
				else
				{
					limitState = 1;
					motorImpulse = 0.0f;
				}
			}
		}
		// Accumulated impulses of a disabled feature are cleared so warm starting does not reapply
		// them.
		if (!enableMotor)
			limitImpulse = 0.0F;

		if (!enableLimit)
			motorImpulse = 0.0F;

		// Warm starting reapplies the previous step's accumulated impulses, scaled by invDt. The
		// motor and the limit both act along motorB, so their sum is applied. The angular row's
		// torque is subtracted from A and added to B.
		if (Flags.warmStarting)
		{
			tmpImpulseA.set(timeStep.invDt * (this.accumulatedImpulse * this.motorA.linA.x + (this.limitImpulse + this.motorImpulse) * this.motorB.linA.x), timeStep.invDt * (this.accumulatedImpulse * this.motorA.linA.y + (this.limitImpulse + this.motorImpulse) * this.motorB.linA.y));
			tmpImpulseB.set(timeStep.invDt * (this.accumulatedImpulse * this.motorA.linB.x + (this.limitImpulse + this.motorImpulse) * this.motorB.linB.x), timeStep.invDt * (this.accumulatedImpulse * this.motorA.linB.y + (this.limitImpulse + this.motorImpulse) * this.motorB.linB.y));
			float torqueA = timeStep.invDt * (this.accumulatedImpulse * this.motorA.angA - accumulatedTorque + (this.limitImpulse + this.motorImpulse) * this.motorB.angA);
			float torqueB = timeStep.invDt * (this.accumulatedImpulse * this.motorA.angB + accumulatedTorque + (this.limitImpulse + this.motorImpulse) * this.motorB.angB);
			bodyA.linearVelocity.x += invMassA * tmpImpulseA.x;
			Vec2 linearVelocityA = bodyA.linearVelocity;
			float tmpY = bodyA.linearVelocity.y;
			linearVelocityA.y = invMassA * tmpImpulseA.y + tmpY;
			bodyA.angularVelocity += invIA * torqueA;
			bodyB.linearVelocity.x += invMassB * tmpImpulseB.x;
			bodyB.linearVelocity.y += invMassB * tmpImpulseB.y;
			bodyB.angularVelocity += invIB * torqueB;
		}
		else
		{
			accumulatedImpulse = 0.0F;
			accumulatedTorque = 0.0F;
			motorImpulse = 0.0F;
			limitImpulse = 0.0F;
		}
		// limitSolveImpulse accumulates only across the position iterations of one step.
		limitSolveImpulse = 0.0F;
	}

	@Override
	public final void solveVelocityConstraints(TimeStep timeStep)
	{
		Body bodyA = this.bodyA;
		Body bodyB = this.bodyB;
		float invMassA = bodyA.invMass;
		float invMassB = bodyB.invMass;
		float invIA = bodyA.invI;
		float invIB = bodyB.invI;
		// Each row computes its impulse as −Cdot·dt·effectiveMass, accumulates it and applies it
		// times invDt, so dt cancels; e.g. Cdot 0.2, mass 0.5 and dt 1/60 give −0.00167 stored and
		// −0.1 applied.
		float impulse1 = motorA.relativeVelocity(bodyA.linearVelocity, bodyA.angularVelocity, bodyB.linearVelocity, bodyB.angularVelocity);
		float impulse2 = timeStep.dt * effectiveMassA;

		impulse1 *= -impulse2;
		accumulatedImpulse += impulse1;
		impulse2 = impulse1 * timeStep.invDt;
		bodyA.linearVelocity.x += invMassA * impulse2 * this.motorA.linA.x;
		bodyA.linearVelocity.y += invMassA * impulse2 * this.motorA.linA.y;
		bodyA.angularVelocity += invIA * impulse2 * this.motorA.angA;
		bodyB.linearVelocity.x += invMassB * impulse2 * this.motorA.linB.x;
		bodyB.linearVelocity.y += invMassB * impulse2 * this.motorA.linB.y;
		bodyB.angularVelocity += invIB * impulse2 * this.motorA.angB;

		// Relative angular velocity, which the angular row drives to zero by applying equal and
		// opposite torque.
		float torque1 = bodyB.angularVelocity - bodyA.angularVelocity;

		impulse2 = timeStep.dt * effectiveMassB;
		torque1 *= -impulse2;
		accumulatedTorque += torque1;
		torque1 *= timeStep.invDt;
		bodyA.angularVelocity -= invIA * torque1;
		bodyB.angularVelocity += invIB * torque1;

		// Skipped when the limits are equal, because the limit row then fixes the axis fully. The
		// motor targets a relative velocity of limitOffset. It bounds its accumulated impulse (the
		// limitImpulse field) to ±maxLimitImpulse with Math.min and Assert.max and applies only
		// the change.
		if (enableMotor && limitState != 4)
		{
			float limitImpulse = motorB.relativeVelocity(bodyA.linearVelocity, bodyA.angularVelocity, bodyB.linearVelocity, bodyB.angularVelocity) - limitOffset;
			impulse2 = timeStep.dt * effectiveMassLimit;
			limitImpulse *= -impulse2;
			float oldLimitImpulse = this.limitImpulse;
			limitImpulse += oldLimitImpulse;
			this.limitImpulse = Assert.max(-maxLimitImpulse, Math.min(limitImpulse, maxLimitImpulse));
			limitImpulse = (this.limitImpulse - oldLimitImpulse) * timeStep.invDt;
			bodyA.linearVelocity.x += invMassA * limitImpulse * this.motorB.linA.x;
			bodyA.linearVelocity.y += invMassA * limitImpulse * this.motorB.linA.y;
			bodyA.angularVelocity += invIA * limitImpulse * this.motorB.angA;
			bodyB.linearVelocity.x += invMassB * limitImpulse * this.motorB.linB.x;
			bodyB.linearVelocity.y += invMassB * limitImpulse * this.motorB.linB.y;
			bodyB.angularVelocity += invIB * limitImpulse * this.motorB.angB;
		}
		// The limit row uses the motorImpulse field as its accumulator. In state 4 it is free; at
		// the lower limit it is kept at or above 0, and at the upper limit at or below 0. Only the
		// change is applied; e.g. at the lower limit 0.3 plus −0.5 becomes 0, so −0.3 is applied.
		if (this.enableLimit && limitState != 1)
		{
			float limitImpulse = motorB.relativeVelocity(bodyA.linearVelocity, bodyA.angularVelocity, bodyB.linearVelocity, bodyB.angularVelocity);
			impulse2 = timeStep.dt * effectiveMassLimit;
			limitImpulse *= -impulse2;

			if (limitState == 4)
				motorImpulse += limitImpulse;
			else if (limitState == 2)
			{
				float oldLimitImpulse = motorImpulse;
				motorImpulse = Assert.max(motorImpulse + limitImpulse, 0.0F);
				limitImpulse = motorImpulse - oldLimitImpulse;
			}
			else if (limitState == 3)
			{
				float oldLimitImpulse = motorImpulse;
				motorImpulse = Math.min(motorImpulse + limitImpulse, 0.0F);
				limitImpulse = motorImpulse - oldLimitImpulse;
			}
			float limitImpulse2 = limitImpulse * timeStep.invDt;
			bodyA.linearVelocity.x += invMassA * limitImpulse2 * this.motorB.linA.x;
			bodyA.linearVelocity.y += invMassA * limitImpulse2 * this.motorB.linA.y;
			bodyA.angularVelocity += invIA * limitImpulse2 * this.motorB.angA;
			bodyB.linearVelocity.x += invMassB * limitImpulse2 * this.motorB.linB.x;
			bodyB.linearVelocity.y += invMassB * limitImpulse2 * this.motorB.linB.y;
			bodyB.angularVelocity += invIB * limitImpulse2 * this.motorB.angB;
		}
	}

	@Override
	public final boolean solvePositionConstraints()
	{
		float limitImpulse = 0.0F;
		Body bodyA = this.bodyA;
		Body bodyB = this.bodyB;
		float invMassA = bodyA.invMass;
		float invMassB = bodyB.invMass;
		float invIA = bodyA.invI;
		float invIB = bodyB.invI;

		// Lever arms and world anchor positions are recomputed from the current sweep, so each
		// iteration sees the earlier corrections.
		bodyA.getLocalCenter(tmpWorkA);
		anchorA.subtractInto(tmpPosArmA, tmpWorkA);
		Transform.mul(tmpPosOffsetA, bodyA.transform.rotation, tmpPosArmA);
		bodyB.getLocalCenter(tmpWorkB);
		anchorB.subtractInto(tmpPosArmB, tmpWorkB);
		Transform.mul(tmpPosOffsetB, bodyB.transform.rotation, tmpPosArmB);

		bodyA.sweep.c.addInto(tmpPosWorldA, tmpPosOffsetA);
		bodyB.sweep.c.addInto(tmpPosWorldB, tmpPosOffsetB);
		tmpPosWorldB.subtractInto(tmpSeparation, tmpPosWorldA);
		
		// The error along axisOffset is clamped to ±maxLinearCorrection and corrected with the
		// motorA Jacobian from initVelocityConstraints, which is not rebuilt here.
		Transform.mul(tmpPosAxis, bodyA.transform.rotation, axisOffset);

		float position = Vec2.dot(tmpPosAxis, tmpSeparation);
		float angularError = Assert.max(-Constants.maxLinearCorrection, Math.min(position, Constants.maxLinearCorrection));
		float impulse1 = -effectiveMassA * angularError;

		bodyA.sweep.c.x += invMassA * impulse1 * motorA.linA.x;
		bodyA.sweep.c.y += invMassA * impulse1 * motorA.linA.y;
		bodyA.sweep.a += invIA * impulse1 * motorA.angA;
		bodyB.sweep.c.x += invMassB * impulse1 * motorA.linB.x;
		bodyB.sweep.c.y += invMassB * impulse1 * motorA.linB.y;
		bodyB.sweep.a += impulse1 * invIB * motorA.angB;

		// positionError collects the largest linear error for the final test.
		float positionError = Math.abs(angularError);

		// The angular error is the rotation difference minus refAngle, clamped to
		// ±maxAngularCorrection.
		angularError = bodyB.sweep.a - bodyA.sweep.a - refAngle;
		angularError = Assert.max(-Constants.maxAngularCorrection, Math.min(angularError, Constants.maxAngularCorrection));
		float impulse2 = -effectiveMassB * angularError;
		bodyA.sweep.a -= bodyA.invI * impulse2;
		bodyB.sweep.a += impulse2 * bodyB.invI;
		// Transforms are synchronized so the limit block reads the corrected rotations.
		bodyA.synchronizeTransform();
		bodyB.synchronizeTransform();
		angularError = Math.abs(angularError);

		if (enableLimit && limitState != 1)
		{
			bodyA.getLocalCenter(tmpWorkC);
			anchorA.subtractInto(tmpLimitArmA, tmpWorkC);
			Transform.mul(tmpLimitOffsetA, bodyA.transform.rotation, tmpLimitArmA);
			bodyB.getLocalCenter(tmpWorkD);
			anchorB.subtractInto(tmpLimitArmB, tmpWorkD);
			Transform.mul(tmpLimitOffsetB, bodyB.transform.rotation, tmpLimitArmB);
			bodyA.sweep.c.addInto(tmpLimitWorldA, tmpLimitOffsetA);
			bodyB.sweep.c.addInto(tmpLimitWorldB, tmpLimitOffsetB);
			tmpLimitWorldB.subtractInto(tmpLimitSeparation, tmpLimitWorldA);
			Transform.mul(tmpLimitDir, bodyA.transform.rotation, axis);
			float referenceAngle = Vec2.dot(tmpLimitDir, tmpLimitSeparation);

			if (limitState == 4)
			{
				float delta = Assert.max(-Constants.maxLinearCorrection, Math.min(referenceAngle, Constants.maxLinearCorrection));
				limitImpulse = -effectiveMassLimit * delta;
				positionError = Assert.max(positionError, Math.abs(angularError));
			}
			else if (limitState == 2)
			{
				// ce is the lower-limit violation. Example with linearSlop 0.005: a translation of
				// 0.9 against a lower limit of 1.0 gives ce −0.1 and positionError of at least
				// 0.1. After the slop ce is −0.095, and if maxLinearCorrection is larger the
				// impulse is 0.095·effectiveMassLimit. limitSolveImpulse keeps the step's total at
				// or above 0.
				float ce = referenceAngle - lowerLimit;
				positionError = Assert.max(positionError, -ce);
				ce += Constants.linearSlop;
				float delta = Assert.max(-Constants.maxLinearCorrection, Math.min(ce, 0.0F));
				limitImpulse = -effectiveMassLimit * delta;
				float oldLimitImpulse = limitSolveImpulse;
				limitSolveImpulse = oldLimitImpulse + limitImpulse;
				limitSolveImpulse = Assert.max(limitSolveImpulse, 0.0F);
				limitImpulse = limitSolveImpulse - oldLimitImpulse;
			}
			else if (limitState == 3)
			{
				// Mirrors the lower limit: only positive violation beyond the slop is corrected,
				// and the step's total stays at or below 0.
				float ce = referenceAngle - upperLimit;
				positionError = Assert.max(positionError, ce);
				ce -= Constants.linearSlop;
				float delta = Assert.max(0f, Math.min(ce, Constants.maxLinearCorrection));
				limitImpulse = -effectiveMassLimit * delta;
				float oldLimitImpulse = limitSolveImpulse;
				limitSolveImpulse = oldLimitImpulse + limitImpulse;
				limitSolveImpulse = Math.min(limitSolveImpulse, 0.0F);
				limitImpulse = limitSolveImpulse - oldLimitImpulse;
			}
			bodyA.sweep.c.x += invMassA * limitImpulse * motorB.linA.x;
			bodyA.sweep.c.y += invMassA * limitImpulse * motorB.linA.y;
			bodyA.sweep.a += invIA * limitImpulse * motorB.angA;
			bodyB.sweep.c.x += invMassB * limitImpulse * motorB.linB.x;
			bodyB.sweep.c.y += invMassB * limitImpulse * motorB.linB.y;
			bodyB.sweep.a += limitImpulse * invIB * motorB.angB;
			bodyA.synchronizeTransform();
			bodyB.synchronizeTransform();
		}
		// Reports whether the linear error is within linearSlop and the angular error within
		// angularSlop.
		return positionError <= Constants.linearSlop && angularError <= Constants.angularSlop;
	}

	private Vec2 anchorA;
	private Vec2 anchorB;
	public Vec2 axis;
	private Vec2 axisOffset;
	private float refAngle;
	/**
	 * Jacobian of the row along axisOffset.
	 */
	private Mat22 motorA;
	private float effectiveMassA;
	private float accumulatedImpulse;
	private float effectiveMassB;
	private float accumulatedTorque;
	/**
	 * Jacobian of the row along axis, shared by the motor and the limits.
	 */
	private Mat22 motorB;
	private float effectiveMassLimit;
	/**
	 * limitImpulse accumulates the motor row's impulse and motorImpulse the limit row's; keep this
	 * pairing when editing.
	 */
	private float limitImpulse;
	private float motorImpulse;
	private float limitSolveImpulse;
	// 1: inactive, 2: at lower limit, 3: at upper limit, 4: limits (almost) equal
	private int limitState;
	private float lowerLimit;
	public float upperLimit;
	public float maxLimitImpulse;
	public float limitOffset;
	public boolean enableLimit;
	public boolean enableMotor;
	/**
	 * Scratch vectors shared by every instance. The solver methods overwrite them, so they must
	 * not run on two joints at once.
	 */
	private static Vec2 tmpAnchorLocalA = new Vec2();
	private static Vec2 tmpAnchorLocalB = new Vec2();
	private static Vec2 tmpRelativeAxis = new Vec2();
	private static Vec2 tmpRelativeDelta = new Vec2();
	private static Vec2 tmpScaledAxis = new Vec2();
	private static Vec2 tmpLimitAxis = new Vec2();
	private static Vec2 tmpAnchorWorldA = new Vec2();
	private static Vec2 tmpAnchorWorldB = new Vec2();
	private static Vec2 tmpArmA = new Vec2();
	private static Vec2 tmpArmB = new Vec2();
	private static Vec2 tmpRotatedA = new Vec2();
	private static Vec2 tmpRotatedB = new Vec2();
	private static Vec2 tmpImpulseA = new Vec2();
	private static Vec2 tmpImpulseB = new Vec2();
	private static Vec2 tmpSeparation = new Vec2();
	private static Vec2 tmpPosArmA = new Vec2();
	private static Vec2 tmpPosArmB = new Vec2();
	private static Vec2 tmpPosAxis = new Vec2();
	private static Vec2 tmpPosWorldA = new Vec2();
	private static Vec2 tmpPosWorldB = new Vec2();
	private static Vec2 tmpPosOffsetA = new Vec2();
	private static Vec2 tmpPosOffsetB = new Vec2();
	private static Vec2 tmpLimitOffsetA = new Vec2();
	private static Vec2 tmpLimitOffsetB = new Vec2();
	private static Vec2 tmpLimitWorldA = new Vec2();
	private static Vec2 tmpLimitWorldB = new Vec2();
	private static Vec2 tmpLimitSeparation = new Vec2();
	private static Vec2 tmpLimitArmA = new Vec2();
	private static Vec2 tmpLimitArmB = new Vec2();
	private static Vec2 tmpLimitDir = new Vec2();
	private static Vec2 tmpWorkA = new Vec2();
	private static Vec2 tmpWorkB = new Vec2();
	private static Vec2 tmpWorkC = new Vec2();
	private static Vec2 tmpWorkD = new Vec2();
	private static Vec2 tmpResult = new Vec2();

	static
	{
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
		new Vec2();
	}
}
