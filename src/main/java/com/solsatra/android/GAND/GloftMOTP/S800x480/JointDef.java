package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * What every joint definition holds: its type and the two bodies it joins.
 */
public class JointDef
{
	public int type;
	public Body bodyA;
	public Body bodyB;
}
