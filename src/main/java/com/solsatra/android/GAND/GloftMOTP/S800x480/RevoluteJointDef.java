/*
 * Carries the settings the RevoluteJoint constructor reads: anchors, axis, reference angle, limit
 * bounds, and the limit and motor switches; type is 3. That constructor does not read
 * maxMotorForce or maxMotorTorque.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class RevoluteJointDef extends JointDef
{
	public RevoluteJointDef()
	{
		type = 3;
		bodyAAnchor = new Vec2();
		bodyBAnchor = new Vec2();
		axis = new Vec2();
		refAngle = 0.0F;
		enableLimit = false;
		lowerLimit = 0.0F;
		upperLimit = 0.0F;
		enableMotor = false;
		maxMotorForce = 0.0F;
		maxMotorTorque = 0.0F;
	}

	public Vec2 bodyAAnchor;
	public Vec2 bodyBAnchor;
	public Vec2 axis;
	public float refAngle;
	public boolean enableLimit;
	public float lowerLimit;
	public float upperLimit;
	public boolean enableMotor;
	public float maxMotorForce;
	public float maxMotorTorque;
}
