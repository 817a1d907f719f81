package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A body's pose: the origin (x, y), the angle and its rotation matrix.
 */
public final class Transform
{
	public float x, y, angle;
	public final Mat22 rotation = new Mat22();

	public Transform()
	{
		rotation.set(0.0f);
	}

	/** out = xf applied to the point v; out may be v. */
	public static void mul(final Vec2 out, final Transform xf, final Vec2 v)
	{
		Transform.mul(out, xf.rotation, v);
		out.x += xf.x;
		out.y += xf.y;
	}

	/** out = r times v; out may be v. */
	public static void mul(final Vec2 out, final Mat22 r, final Vec2 v)
	{
		final float x = r.m00 * v.x + r.m01 * v.y;
		out.y = r.m10 * v.x + r.m11 * v.y;
		out.x = x;
	}

	/** out = the inverse of xf applied to the point v (world to local); out may be v. */
	public static void mulT(final Vec2 out, final Transform xf, final Vec2 v)
	{
		final float dx = v.x - xf.x, dy = v.y - xf.y;
		final Mat22 r = xf.rotation;
		out.x = r.m00 * dx + r.m10 * dy;
		out.y = r.m01 * dx + r.m11 * dy;
	}
}
