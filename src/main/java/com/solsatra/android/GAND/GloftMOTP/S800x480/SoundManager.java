package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A convex polygon fixture (types 3 and 4): def.vertices in the body frame, counter-clockwise.
 */
public final class SoundManager extends Fixture
{
	public Vec2[] vertices;
	/** normals[i] is the outward normal of the edge from vertices[i] to vertices[i + 1]. */
	public Vec2[] normals;
	public int vertexCount;

	private SoundManager(final FixtureDef def)
	{
		super(def);
		type = def.type;
		vertexCount = def.vertices.length;
		vertices = new Vec2[vertexCount];
		normals = new Vec2[vertexCount];
		for (int i = 0; i < vertexCount; ++i)
		{
			vertices[i] = new Vec2(def.vertices[i].x, def.vertices[i].y);
		}
		for (int i = 0; i < vertexCount; ++i)
		{
			final Vec2 a = vertices[i], b = vertices[(i + 1) % vertexCount];
			normals[i] = new Vec2(b.y - a.y, a.x - b.x);
			normals[i].normalize();
		}
	}

	public static SoundManager create(final FixtureDef def)
	{
		return new SoundManager(def);
	}

	/** Leaves the polygon without vertices, so it touches nothing. */
	public static void destroy(final SoundManager shape)
	{
		shape.vertexCount = 0;
	}

	/** The area (x2) triangle fan about the origin, giving the area, centroid and inertia sums. */
	private float sums(final Vec2 center, final float[] inertia)
	{
		float area = 0.0f;
		center.setZero();
		inertia[0] = 0.0f;
		for (int i = 0; i < vertexCount; ++i)
		{
			final Vec2 a = vertices[i], b = vertices[(i + 1) % vertexCount];
			final float d = Vec2.cross(a, b);
			area += 0.5f * d;
			center.x += d * (a.x + b.x) / 6.0f;
			center.y += d * (a.y + b.y) / 6.0f;
			inertia[0] += d / 12.0f * (a.x * a.x + a.x * b.x + b.x * b.x + a.y * a.y + a.y * b.y + b.y * b.y);
		}
		if (area > 0.0f)
		{
			center.scale(1.0f / area);
		}
		return area;
	}

	@Override
	public void getCenter(final Vec2 center)
	{
		sums(center, new float[1]);
	}

	@Override
	public float getMass()
	{
		return density * sums(new Vec2(), new float[1]);
	}

	@Override
	public float getInertia()
	{
		final float[] inertia = new float[1];
		sums(new Vec2(), inertia);
		return density * inertia[0];
	}

	@Override
	public void computeAabb(final Aabb output, final Transform xf)
	{
		final Vec2 p = new Vec2();
		output.lowerBound.set(Float.MAX_VALUE, Float.MAX_VALUE);
		output.upperBound.set(-Float.MAX_VALUE, -Float.MAX_VALUE);
		for (int i = 0; i < vertexCount; ++i)
		{
			Transform.mul(p, xf, vertices[i]);
			Vec2.min(output.lowerBound, output.lowerBound, p);
			Vec2.max(output.upperBound, output.upperBound, p);
		}
	}

	@Override
	public void draw(final Renderer renderer)
	{
	}
}
