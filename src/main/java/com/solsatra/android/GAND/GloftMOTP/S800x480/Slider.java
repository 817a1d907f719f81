/*
 * Joins bodyA and bodyB at a shared anchor point, and can hold their relative angle within a range
 * or drive their relative spin with a torque-capped motor. initVelocityConstraints must run first
 * in a step: it fills kInverse, massCoeff and limitState, which the velocity pass reads, and it
 * resets positionLimitImpulse for the position pass. The scratch vectors and matrices are static
 * and shared by every Slider, so they hold values only within a single call.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A revolute joint rotates two bodies and constrains the relative rotation to a minimum and maximum.
 * @see SliderDef
 */
public final class Slider extends Joint {
    /**
     * Gives the joint its own anchor Vec2 objects, filled from def through copyTo, instead of
     * keeping def's references.
     */
    public Slider(final SliderDef def) {
        super(def);
        this.localAnchorA = new Vec2();
        def.localAnchorA.copyTo(this.localAnchorA);
        this.localAnchorB = new Vec2();
        def.localAnchorB.copyTo(this.localAnchorB);
        this.referenceAngle = def.referenceAngle;

        this.accumulatedImpulse = new Vec2(0.0f, 0.0f);
        this.motorImpulse = 0.0f;
        this.limitImpulse = 0.0f;
        this.positionLimitImpulse = 0.0f;

        this.kInverse = new Mat22();

        this.lowerLimit = def.lowerLimit;
        this.upperLimit = def.upperLimit;
        this.maxMotorTorque = def.maxMotorTorque;
        this.motorOffset = def.motorOffset;
        this.enableLimit = def.enableLimit;

        this.enableMotor = def.enableMotor;
    }

    /**
     * Anchor in bodyA's local frame. Its offset from the center of mass is rebuilt in every solver
     * call, so a change takes effect on the next call.
     */
    public Vec2 localAnchorA;

    private Vec2 localAnchorB;
    /**
     * Sum of the point-constraint values from solveVelocityConstraints. They are stored divided by
     * the step length and multiplied back by dt when warm starting.
     */
    private Vec2 accumulatedImpulse;
    public boolean enableMotor;
    public boolean enableLimit;
    private float referenceAngle;
    /**
     * The motor drives b2's angular velocity minus b1's toward motorOffset, and its accumulated
     * impulse is kept within plus or minus maxMotorTorque.
     */
    public float maxMotorTorque, motorOffset;

    private float motorImpulse;

    // Limit constraints
    private int limitState; // 1: inactive, 2: at lower limit, 3: at upper limit, 4: equal limits
    /**
     * Accumulated limit impulse. It is kept at or above zero at the lower limit and at or below
     * zero at the upper limit, left unclamped when the limits are equal, and reset to zero between
     * them.
     */
    private float limitImpulse;
    /**
     * Limits closer together than twice Constants.angularSlop are treated as a single value and
     * lock the angle (limitState 4).
     */
    private float lowerLimit, upperLimit;

    private Mat22 kInverse;
    /**
     * Angular mass, 1/(invI1 + invI2), used by the motor and by both limit passes.
     */
    private float massCoeff;

    @Override
    public final void initVelocityConstraints(final TimeStep step) {
        final Body b1 = this.bodyA, b2 = this.bodyB;

        // Compute the effective masses.
        b1.getLocalCenter(Slider.centerA);
        // rALocal is the anchor measured from bodyA's center of mass in body coordinates; rotating
        // it gives the world-frame lever arm rA.
        this.localAnchorA.subtractInto(Slider.rALocal, Slider.centerA);

        Transform.mul(Slider.rA, b1.transform.rotation, Slider.rALocal);

        b2.getLocalCenter(Slider.centerB);
        this.localAnchorB.subtractInto(Slider.rBLocal, Slider.centerB);

        Transform.mul(Slider.rB, b2.transform.rotation, Slider.rBLocal);
        final float invMass1 = b1.invMass, invMass2 = b2.invMass;
        final float invI1 = b1.invI, invI2 = b2.invI;

        // K is (invMass1 + invMass2) times the identity, plus one rotational term per body. All
        // four entries of kBase, k1 and k2 are rewritten here, so nothing from an earlier call
        // carries over.
        Slider.kBase.m00 = invMass1 + invMass2;
        Slider.kBase.m01 = 0.0f;
        Slider.kBase.m10 = 0.0f;
        Slider.kBase.m11 = invMass1 + invMass2;

        // Rotational term invI1 times [ry*ry, -rx*ry; -rx*ry, rx*rx]. For rA = (1, 0) and invI1 =
        // 2 it is [0, 0; 0, 2], because spinning about the center moves an anchor on the x axis
        // only along y.
        Slider.k1.m00 = Slider.rA.y * invI1 * Slider.rA.y;
        Slider.k1.m01 = -invI1 * Slider.rA.x * Slider.rA.y;
        Slider.k1.m10 = -invI1 * Slider.rA.x * Slider.rA.y;
        Slider.k1.m11 = Slider.rA.x * invI1 * Slider.rA.x;

        Slider.k2.m00 = Slider.rB.y * invI2 * Slider.rB.y;
        Slider.k2.m01 = -invI2 * Slider.rB.x * Slider.rB.y;
        Slider.k2.m10 = -invI2 * Slider.rB.x * Slider.rB.y;
        Slider.k2.m11 = Slider.rB.x * invI2 * Slider.rB.x;

        final Mat22 kTemp = Slider.kBase.add(Slider.k1).add(Slider.k2);
        // Invert the 2x2 mass matrix
        final Mat22 kInv = this.kInverse;
        // Closed-form 2x2 inverse, [d, -b; -c, a] / det. For kTemp = [2, 0; 0, 4], det = 8 and
        // kInv = [0.5, 0; 0, 0.25].
        final float a = kTemp.m00, b = kTemp.m01, c = kTemp.m10, d = kTemp.m11;
        final float det = a * d - b * c;
        kInv.m00 = d / det;
        kInv.m01 = -b / det;
        kInv.m10 = -c / det;
        kInv.m11 = a / det;

        this.massCoeff = MathUtil.toScalar(1.0f) / (invI1 + invI2);

        // A disabled motor drops its stored impulse so that warm starting doesn't apply it.
        if (!this.enableMotor)
            this.motorImpulse = 0.0f;

        if (this.enableLimit) {
            // Compute joint angle
            final float jointAngle = b2.sweep.a - b1.sweep.a - this.referenceAngle;

            // Near-equal limits lock the angle whatever its current value. For example, limits of
            // 0.5 and 0.5 plus half of angularSlop give state 4.
            if (Math.abs(this.upperLimit - this.lowerLimit) < MathUtil.toScalar(2.0f) * Constants.angularSlop) {
                this.limitState = 4;
            } else if (jointAngle <= this.lowerLimit) {
                // The stored impulse survives only if the joint was already at this limit in the
                // previous step; a joint newly reaching the limit starts from zero.
                if (this.limitState != 2)
                    this.limitImpulse = 0.0f;
                this.limitState = 2;
            } else if (jointAngle >= this.upperLimit) {
                if (this.limitState != 3)
                    this.limitImpulse = 0.0f;
                this.limitState = 3;
            } else {
                this.limitState = 1;
                this.limitImpulse = 0.0f;
            }
        } else {
            // limitState is left as it was; both solve methods check enableLimit before reading
            // it.
            this.limitImpulse = 0.0f;
        }

        if (Flags.warmStarting) {
            // Scale impulses to support a variable time step.
            b1.linearVelocity.x -= step.dt * invMass1 * this.accumulatedImpulse.x;
            b1.linearVelocity.y -= invMass1 * step.dt * this.accumulatedImpulse.y;

            // Motor and limit impulses act only on angular velocity, with opposite signs on the
            // two bodies.
            b1.angularVelocity -= invI1 * step.dt
                    * (Vec2.cross(Slider.rA, this.accumulatedImpulse) + this.motorImpulse
                            + this.limitImpulse);

            b2.linearVelocity.x += step.dt * invMass2 * this.accumulatedImpulse.x;
            b2.linearVelocity.y += invMass2 * step.dt * this.accumulatedImpulse.y;

            b2.angularVelocity += step.dt * invI2
                    * (Vec2.cross(Slider.rB, this.accumulatedImpulse) + this.motorImpulse
                            + this.limitImpulse);
        } else {
            this.accumulatedImpulse.setZero();
            this.motorImpulse = 0.0f;
            this.limitImpulse = 0.0f;
        }
        // positionLimitImpulse accumulates only across the position iterations of a single step,
        // where it is used for clamping.
        this.positionLimitImpulse = 0.0f;
    }

    @Override
    public final void solveVelocityConstraints(final TimeStep step) {
        final Body b1 = this.bodyA;
        final Body b2 = this.bodyB;
        b1.getLocalCenter(Slider.centerA2);
        this.localAnchorA.subtractInto(Slider.rALocal2, Slider.centerA2);

        Transform.mul(Slider.rA2, b1.transform.rotation, Slider.rALocal2);

        b2.getLocalCenter(Slider.centerB2);
        this.localAnchorB.subtractInto(Slider.rBLocal2, Slider.centerB2);

        Transform.mul(Slider.rB2, b2.transform.rotation, Slider.rBLocal2);

        Vec2.perpendicularScaled(Slider.perpA, b1.angularVelocity, Slider.rA2);
        Vec2.perpendicularScaled(Slider.perpB, b2.angularVelocity, Slider.rB2);
        // relVel is b2's linear velocity plus perpB, minus b1's linear velocity and perpA. The
        // point constraint drives it to zero so that both anchors move together.
        b2.linearVelocity.addInto(Slider.relVel, Slider.perpB.subtract(b1.linearVelocity).subtract(
                Slider.perpA));

        // The point impulse is never clamped. Take kInv = 0.5 I, relVel = (2, 0) and dt = 1/60:
        // impulse becomes (-60, 0), accumulatedImpulse grows by (-60, 0), and the bodies receive
        // (-1, 0) after the dt scaling below.
        Transform.mul(Slider.impulse, this.kInverse, Slider.relVel);
        Slider.impulse.scale(-step.invDt);
        this.accumulatedImpulse.add(Slider.impulse);

        Slider.impulse.scaleInto(Slider.scaledImpulse, step.dt);
        b1.linearVelocity.x -= b1.invMass * Slider.scaledImpulse.x;
        b1.linearVelocity.y -= b1.invMass * Slider.scaledImpulse.y;
        b1.angularVelocity -= b1.invI * Vec2.cross(Slider.rA2, Slider.scaledImpulse);
        b2.linearVelocity.x += b2.invMass * Slider.scaledImpulse.x;
        b2.linearVelocity.y += b2.invMass * Slider.scaledImpulse.y;
        b2.angularVelocity += b2.invI * Vec2.cross(Slider.rB2, Slider.scaledImpulse);

        // The motor is skipped while equal limits lock the angle.
        if (this.enableMotor && this.limitState != 4) {
            final float x = (b2.angularVelocity - b1.angularVelocity - this.motorOffset);
            final float y = step.invDt;

            // Only the change in the clamped total is applied. With a stored 3, a new 5 and
            // maxMotorTorque 4, the total becomes 4, and 1 times dt reaches the bodies.
            final float motorImpulse = x * (-y * this.massCoeff);
            final float oldImpulse = this.motorImpulse;
            this.motorImpulse += motorImpulse;
            this.motorImpulse = Assert.max(-this.maxMotorTorque,
                    Math.min(this.motorImpulse, this.maxMotorTorque));
            float massCoeff = this.motorImpulse - oldImpulse;
            massCoeff *= step.dt;
            b1.angularVelocity -= b1.invI * massCoeff;
            b2.angularVelocity += b2.invI * massCoeff;
        }

        // At the lower limit the total may not fall below zero, and at the upper limit it may not
        // rise above zero, so the limit only pushes and never pulls. For example, at the lower
        // limit a stored 2 plus a new -5 gives a total of 0 and an applied change of -2.
        if (this.enableLimit && this.limitState != 1) {
            float massCoeffLimit = (b2.angularVelocity - b1.angularVelocity) * (-step.invDt * this.massCoeff);
            if (this.limitState == 4) {
                this.limitImpulse += massCoeffLimit;
            } else if (this.limitState == 2) {
                final float oldImpulse = this.limitImpulse;
                this.limitImpulse = Assert.max(this.limitImpulse + massCoeffLimit, 0.0f);
                massCoeffLimit = this.limitImpulse - oldImpulse;
            } else if (this.limitState == 3) {
                final float oldImpulse = this.limitImpulse;
                this.limitImpulse = Math.min(this.limitImpulse + massCoeffLimit, 0.0f);
                massCoeffLimit = this.limitImpulse - oldImpulse;
            }
            final float massTotal = massCoeffLimit * step.dt;
            b1.angularVelocity -= b1.invI * massTotal;
            b2.angularVelocity += b2.invI * massTotal;
        }
    }

    // Temporary vectors for computation
    private static Vec2 rALocal = new Vec2(), rBLocal = new Vec2();

    private static Vec2 rA = new Vec2(), rB = new Vec2();

    private static Vec2 centerA = new Vec2(), centerB = new Vec2();

    private static Mat22 kBase = new Mat22();

    private static Mat22 k1 = new Mat22(), k2 = new Mat22();

    // Temporary vectors for computation
    private static Vec2 rALocal2 = new Vec2(), rBLocal2 = new Vec2();

    private static Vec2 relVel = new Vec2(), scaledImpulse = new Vec2();

    private static Vec2 perpB = new Vec2(), perpA = new Vec2();

    private static Vec2 rA2 = new Vec2(), rB2 = new Vec2();

    private static Vec2 impulse = new Vec2();

    private static Vec2 centerA2 = new Vec2(), centerB2 = new Vec2();

    // Temporary vectors for computation
    private static Vec2 rALocal3 = new Vec2(), rBLocal3 = new Vec2();

    private static Vec2 centerA3 = new Vec2(), centerB3 = new Vec2();

    private static Vec2 rA3 = new Vec2(), rB3 = new Vec2();

    private static Vec2 pA = new Vec2(), pB = new Vec2();

    private static Vec2 positionError = new Vec2(), negatedError = new Vec2();

    private static Vec2 impulseP = new Vec2();

    private static Mat22 kSum = new Mat22();

    private static Mat22 kBase2 = new Mat22(), k1b = new Mat22(), k2b = new Mat22();

    private float positionLimitImpulse;

    @Override
    public boolean solvePositionConstraints() {
        final Body b1 = this.bodyA;
        final Body b2 = this.bodyB;
        float positionError = 0.0f, iMpulse = 0.0f;
        float angularError = 0.0f;

        b1.getLocalCenter(Slider.centerA3);
        this.localAnchorA.subtractInto(Slider.rALocal3, Slider.centerA3);

        Transform.mul(Slider.rA3, b1.transform.rotation, Slider.rALocal3);
        b2.getLocalCenter(Slider.centerB3);
        this.localAnchorB.subtractInto(Slider.rBLocal3, Slider.centerB3);

        Transform.mul(Slider.rB3, b2.transform.rotation, Slider.rBLocal3);

        // pA and pB are the world anchor points, each being the body's center plus its lever arm;
        // the length of their difference is the position error.
        b1.sweep.c.addInto(Slider.pA, Slider.rA3);
        b2.sweep.c.addInto(Slider.pB, Slider.rB3);

        // r = pB - pA
        Slider.pB.subtractInto(Slider.positionError, Slider.pA);
        positionError = Slider.positionError.length();

        final float invMass1 = b1.invMass, invMass2 = b2.invMass;
        final float invI1 = b1.invI, invI2 = b2.invI;

        Slider.kBase2.m00 = invMass1 + invMass2;
        Slider.kBase2.m01 = 0.0f;
        Slider.kBase2.m10 = 0.0f;
        Slider.kBase2.m11 = invMass1 + invMass2;

        Slider.k1b.m00 = Slider.rA3.y * invI1 * Slider.rA3.y;
        Slider.k1b.m01 = -invI1 * Slider.rA3.x * Slider.rA3.y;
        Slider.k1b.m10 = -invI1 * Slider.rA3.x * Slider.rA3.y;
        Slider.k1b.m11 = Slider.rA3.x * invI1 * Slider.rA3.x;

        Slider.k2b.m00 = Slider.rB3.y * invI2 * Slider.rB3.y;
        Slider.k2b.m01 = -invI2 * Slider.rB3.x * Slider.rB3.y;
        Slider.k2b.m10 = -invI2 * Slider.rB3.x * Slider.rB3.y;
        Slider.k2b.m11 = Slider.rB3.x * invI2 * Slider.rB3.x;

        // The same K as in the velocity pass, rebuilt from the current lever arms because earlier
        // iterations may have moved the bodies.
        Slider.kBase2.addInto(Slider.kSum, Slider.k1b);
        Slider.kSum.addInto(Slider.kSum, Slider.k2b);
        // Solve K * impulse = -r
        Slider.positionError.negateInto(Slider.negatedError);
        Slider.kSum.solveInto(Slider.impulseP, Slider.negatedError);

        // The impulse is applied straight to the sweep positions and angles, scaled by inverse
        // mass and inverse inertia, with no dt factor.
        b1.sweep.c.x -= b1.invMass * Slider.impulseP.x;
        b1.sweep.c.y -= b1.invMass * Slider.impulseP.y;
        b1.sweep.a -= b1.invI * Vec2.cross(Slider.rA3, Slider.impulseP);

        b2.sweep.c.x += b2.invMass * Slider.impulseP.x;
        b2.sweep.c.y += b2.invMass * Slider.impulseP.y;
        b2.sweep.a += b2.invI * Vec2.cross(Slider.rB3, Slider.impulseP);
        b1.synchronizeTransform();
        b2.synchronizeTransform();

        if (this.enableLimit && this.limitState != 1) {
            final float massCoeffLimit = b2.sweep.a - b1.sweep.a - this.referenceAngle;
            if (this.limitState == 4) {
                // With equal limits, the whole angle error, clamped to plus or minus
                // maxAngularCorrection, is corrected at once and is not accumulated.
                final float x = Assert.max(-Constants.maxAngularCorrection, Math.min(
                        massCoeffLimit, Constants.maxAngularCorrection));
                final float y = this.massCoeff;
                final float massTotal = -y * x;
                angularError = Math.abs(x);
                iMpulse = massTotal;
            } else if (this.limitState == 2) {
                // compute positive position error to surpass lower limit
                final float x = massCoeffLimit - this.lowerLimit;
                // Only an angle below the lower limit counts as error, and correction begins only
                // past angularSlop. An angle 0.1 below the limit is pushed back by 0.1 minus
                // angularSlop, at most maxAngularCorrection.
                angularError = Assert.max(0.0f, -x);

                final float y = Assert.max(-Constants.maxAngularCorrection, Math.min(x
                        + Constants.angularSlop, 0.0f));
                final float massTotal = -y * this.massCoeff;
                final float oldImpulse = this.positionLimitImpulse;
                this.positionLimitImpulse += massTotal;
                this.positionLimitImpulse = Assert.max(this.positionLimitImpulse, 0.0f);
                iMpulse = this.positionLimitImpulse - oldImpulse;
            } else if (this.limitState == 3) {
                // compute negative position error to surpass upper limit
                final float x = massCoeffLimit - this.upperLimit;
                // Mirrors the lower case: only an angle above the upper limit counts, and
                // positionLimitImpulse is kept at or below zero.
                angularError = Assert.max(0.0f, x);

                final float y = Assert.max(0.0f, Math.min(x - Constants.angularSlop,
                        Constants.maxAngularCorrection));
                final float massTotal = -y * this.massCoeff;
                final float oldImpulse = this.positionLimitImpulse;
                this.positionLimitImpulse += massTotal;
                this.positionLimitImpulse = Math.min(this.positionLimitImpulse, 0.0f);
                iMpulse = this.positionLimitImpulse - oldImpulse;
            } else {
                angularError = 0;
            }

            b1.sweep.a -= b1.invI * iMpulse;
            b2.sweep.a += b2.invI * iMpulse;

            b1.synchronizeTransform();
            b2.synchronizeTransform();
        }

        // Both errors are measured before this call's corrections, so true means the joint was
        // already within linearSlop and angularSlop when the call began.
        return (positionError <= Constants.linearSlop)
                && (angularError <= Constants.angularSlop);
    }

    public final float getJointAngle() {
        final Body b1 = this.bodyA;
        final Body b2 = this.bodyB;
        return b2.sweep.a - b1.sweep.a - this.referenceAngle;
    }

    /**
     * This is the quantity the motor drives toward motorOffset.
     */
    public final float getJointSpeed() {
        final Body b1 = this.bodyA;
        final Body b2 = this.bodyB;
        return b2.angularVelocity - b1.angularVelocity;
    }
}
