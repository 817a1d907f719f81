/*
 * Holds the settings RatioJoint's constructor reads: type 4, both local anchors at the origin and
 * ratio 1 by default.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class RatioJointDef extends JointDef {
	public Vec2 localAnchorA;
	public Vec2 localAnchorB;
	public float ratio;

	static {
		new Vec2();
	}

	public RatioJointDef() {
		// joint type id
		type = 4;
		localAnchorA = new Vec2(0,0);
		localAnchorB = new Vec2(0,0);
		ratio = MathUtil.toScalar(1);
	}
}
