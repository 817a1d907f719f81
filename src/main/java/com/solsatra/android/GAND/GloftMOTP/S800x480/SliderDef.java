package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Slider joint definition. This requires defining an anchor point on both bodies. The definition
 * uses local anchor points so that the initial configuration can violate the constraint slightly.
 * 
 * @see Slider
 */
public final class SliderDef extends JointDef {
    /**
     * Sets up the default values.
     */
    public SliderDef() {
        // Defaults leave the motor and limit off. If enableLimit is set without changing the
        // limits, lower = upper = 0 puts the joint in the equal-limits state, which holds the
        // relative angle at referenceAngle. An enabled motor with the default maxMotorTorque of 0
        // applies no impulse.
        this.type = 2;
        this.localAnchorA = new Vec2(0.0f, 0.0f);
        this.localAnchorB = new Vec2(0.0f, 0.0f);
        this.referenceAngle = 0.0f;
        this.lowerLimit = 0.0f;
        this.upperLimit = 0.0f;
        this.maxMotorTorque = 0.0f;
        this.motorOffset = 0.0f;
        this.enableLimit = false;
        this.enableMotor = false;
    }

    /** Local anchor point on body1 */
    public Vec2 localAnchorA;

    /**
     * The local anchor point on body2.
     */
    public Vec2 localAnchorB;

    /**
     * The body2 angle minus body1 angle in the reference state (radians).
     */
    public float referenceAngle;

    /**
     * A flag to enable joint limits.
     */
    public boolean enableLimit;

    /**
     * The lower angle for the joint limit (radians).
     */
    public float lowerLimit;

    /**
     * The upper angle for the joint limit (radians).
     */
    public float upperLimit;

    /**
     * Maximum motor torque.
     */
    public float maxMotorTorque;

    /**
     * Motor offset between the bodies
     */
    public float motorOffset;

    /**
     * A flag to enable the joint motor.
     */
    public boolean enableMotor;
}
