package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A 2x2 matrix (m00 m01 / m10 m11), used as a rotation and as an effective-mass matrix. The same
 * object also holds one constraint row (Jacobian): linA, angA for body A and linB, angB for body B.
 */
public final class Mat22
{
	public float m00, m01, m10, m11;

	public final Vec2 linA = new Vec2();
	public final Vec2 linB = new Vec2();
	public float angA, angB;

	/** Makes this the rotation by angle. */
	public final void set(final float angle)
	{
		final float c = MathUtil.cos(angle), s = MathUtil.sin(angle);
		m00 = c;
		m01 = -s;
		m10 = s;
		m11 = c;
	}

	/** Adds other to this and returns this. */
	public final Mat22 add(final Mat22 other)
	{
		m00 += other.m00;
		m01 += other.m01;
		m10 += other.m10;
		m11 += other.m11;
		return this;
	}

	/** out = this + other; out may be this. */
	public final void addInto(final Mat22 out, final Mat22 other)
	{
		out.m00 = m00 + other.m00;
		out.m01 = m01 + other.m01;
		out.m10 = m10 + other.m10;
		out.m11 = m11 + other.m11;
	}

	/** Solves this * out = b; a singular matrix gives zero. */
	public final void solveInto(final Vec2 out, final Vec2 b)
	{
		float det = m00 * m11 - m01 * m10;
		if (det != 0.0f)
		{
			det = 1.0f / det;
		}
		final float x = det * (m11 * b.x - m01 * b.y);
		out.y = det * (m00 * b.y - m10 * b.x);
		out.x = x;
	}

	public final void setZero()
	{
		m00 = m01 = m10 = m11 = 0.0f;
		linA.setZero();
		linB.setZero();
		angA = angB = 0.0f;
	}

	public final void setJacobian(final Vec2 linearA, final float angularA, final Vec2 linearB, final float angularB)
	{
		linA.copyFrom(linearA);
		angA = angularA;
		linB.copyFrom(linearB);
		angB = angularB;
	}

	/** The row times the two bodies' velocities. */
	public final float relativeVelocity(final Vec2 vA, final float wA, final Vec2 vB, final float wB)
	{
		return Vec2.dot(linA, vA) + angA * wA + Vec2.dot(linB, vB) + angB * wB;
	}
}
