package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A constraint between bodyA and bodyB, solved by PhysicsWorld.step in three phases.
 */
public abstract class Joint
{
	public Body bodyA;
	public Body bodyB;

	public Joint(final JointDef def)
	{
		bodyA = def.bodyA;
		bodyB = def.bodyB;
	}

	public abstract void initVelocityConstraints(TimeStep step);

	public abstract void solveVelocityConstraints(TimeStep step);

	/** Returns true when the position error is small. */
	public abstract boolean solvePositionConstraints();
}
