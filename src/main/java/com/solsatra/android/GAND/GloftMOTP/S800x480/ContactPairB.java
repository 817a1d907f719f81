package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Two polygons touching: the face of least overlap is the reference face, the other polygon's
 * edge most facing it is clipped to its sides, and the clipped points behind it are the contact.
 */
public final class ContactPairB extends Arbiter
{
	/** The polygon in world space: x, y of each vertex then x, y of its edge normal. */
	private static float[] world(final SoundManager p, final Transform xf)
	{
		final float[] w = new float[4 * p.vertexCount];
		final Vec2 v = new Vec2();
		for (int i = 0; i < p.vertexCount; ++i)
		{
			Transform.mul(v, xf, p.vertices[i]);
			w[4 * i] = v.x;
			w[4 * i + 1] = v.y;
			Transform.mul(v, xf.rotation, p.normals[i]);
			w[4 * i + 2] = v.x;
			w[4 * i + 3] = v.y;
		}
		return w;
	}

	/** The largest separation of q from one of p's faces; edge[0] gets that face. */
	private static float maxSeparation(final float[] p, final float[] q, final int[] edge)
	{
		float best = -Float.MAX_VALUE;
		for (int i = 0; i < p.length; i += 4)
		{
			float s = Float.MAX_VALUE;
			for (int j = 0; j < q.length; j += 4)
			{
				s = Math.min(s, p[i + 2] * (q[j] - p[i]) + p[i + 3] * (q[j + 1] - p[i + 1]));
			}
			if (s > best)
			{
				best = s;
				edge[0] = i / 4;
			}
		}
		return best;
	}

	/**
	 * Keeps the part of the segment x, y (two points, tags) where nx * x + ny * y <= offset; a
	 * point made by the cut gets the tag side. Returns how many points are left.
	 */
	private static int clip(final float[] x, final float[] y, final int[] tags, final float nx, final float ny, final float offset, final int side)
	{
		final float d0 = nx * x[0] + ny * y[0] - offset, d1 = nx * x[1] + ny * y[1] - offset;
		if (d0 > 0.0f && d1 > 0.0f)
		{
			return 0;
		}
		if (d0 * d1 < 0.0f)
		{
			final int out = d0 > 0.0f ? 0 : 1;
			final float t = d0 / (d0 - d1);
			x[out] = x[0] + t * (x[1] - x[0]);
			y[out] = y[0] + t * (y[1] - y[0]);
			tags[out] = side;
		}
		return 2;
	}

	@Override
	void collide(final Manifold m)
	{
		final float[] a = ContactPairB.world((SoundManager) shapeA, bodyA.transform);
		final float[] b = ContactPairB.world((SoundManager) shapeB, bodyB.transform);
		if (a.length == 0 || b.length == 0)
		{
			return;
		}
		final int[] edge = new int[1];
		final float separationA = ContactPairB.maxSeparation(a, b, edge);
		final int edgeA = edge[0];
		final float separationB = separationA > 0.0f ? 0.0f : ContactPairB.maxSeparation(b, a, edge);
		if (separationA > 0.0f || separationB > 0.0f)
		{
			return;
		}
		final boolean flip = separationB > 0.98f * separationA + 0.001f;
		final float[] ref = flip ? b : a, inc = flip ? a : b;
		final int r = 4 * (flip ? edge[0] : edgeA), r2 = (r + 4) % ref.length;
		final float nx = ref[r + 2], ny = ref[r + 3];
		// The incident edge: the one whose normal is most against the reference normal.
		int e = 0;
		for (int j = 4; j < inc.length; j += 4)
		{
			if (nx * inc[j + 2] + ny * inc[j + 3] < nx * inc[e + 2] + ny * inc[e + 3])
			{
				e = j;
			}
		}
		final int e2 = (e + 4) % inc.length;
		final float[] x = { inc[e], inc[e2] }, y = { inc[e + 1], inc[e2 + 1] };
		final int[] tags = { 0, 1 };
		// Clip to the sides of the reference face: along the face direction t, between its ends.
		final float tx = -ny, ty = nx;
		if (ContactPairB.clip(x, y, tags, -tx, -ty, -(tx * ref[r] + ty * ref[r + 1]), 2) < 2
				|| ContactPairB.clip(x, y, tags, tx, ty, tx * ref[r2] + ty * ref[r2 + 1], 3) < 2)
		{
			return;
		}
		m.normal.set(flip ? -nx : nx, flip ? -ny : ny);
		for (int i = 0; i < 2; ++i)
		{
			final float separation = nx * (x[i] - ref[r]) + ny * (y[i] - ref[r + 1]);
			if (separation <= 0.0f)
			{
				addPoint(m, x[i], y[i], separation, (flip ? 1 << 24 : 0) | r << 14 | e << 4 | tags[i]);
			}
		}
	}
}
