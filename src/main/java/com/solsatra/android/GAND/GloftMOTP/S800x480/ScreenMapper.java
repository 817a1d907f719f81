/*
 * Converts between screen and world points. World (0,0) lands on (screenWidth, screenHeight), and
 * one world unit spans margin screen units on each axis, with y optionally flipped across a height
 * of 480. setViewport recomputes those three values.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class ScreenMapper extends Viewport
{
	static
	{
		MathUtil.toScalar(-120.0F);
		MathUtil.toScalar(360.0F);
		MathUtil.toScalar(-160.0F);
		MathUtil.toScalar(480.0F);
	}

	public float screenWidth;
	public float screenHeight;
	private float margin;
	private float yFlipSign;

	// Linearly maps value from [oldMin, oldMax] to [newMin, newMax]
	private static float remapRange(float value, float oldMin, float oldMax, float newMin, float newMax)
	{
		// E.g. 5 in [0,10] mapped to [100,200] gives 150; oldMin equal to oldMax divides by zero.
		return (newMax - newMin) / (oldMax - oldMin) * (value - oldMin) + newMin;
	}

	public ScreenMapper()
	{
		screenWidth = MathUtil.toScalar(320.0F);
		screenHeight = MathUtil.toScalar(240.0F);
		margin = MathUtil.toScalar(20.0F);
		// A yFlipSign of -1 turns on the y flip in both conversions.
		yFlipSign = MathUtil.toScalar(-1.0F);
	}

	@Override
	public final void setViewport(float screenViewWidth, float screenViewHeight, float borderWidth)
	{
		// A screenViewWidth of 0 maps to the product of the 800 and 0.5 scalars, and each unit of
		// screenViewWidth moves the result borderWidth the other way. The height uses yFlipSign
		// times 1 as its second point instead.
		screenWidth = remapRange(screenViewWidth, 0.0F, MathUtil.toScalar(-1.0F), MathUtil.toScalar(800.0F) * MathUtil.toScalar(0.5F), MathUtil.toScalar(800.0F) * MathUtil.toScalar(0.5F) + borderWidth);
		screenHeight = remapRange(screenViewHeight, 0.0F, yFlipSign * MathUtil.toScalar(1.0F), MathUtil.toScalar(480.0F) * MathUtil.toScalar(0.5F), MathUtil.toScalar(480.0F) * MathUtil.toScalar(0.5F) + borderWidth);
		margin = borderWidth;
	}

	@Override
	public final Vec2 screenToWorld(float screenX, float screenY)
	{
		return screenToWorldPoint(new Vec2(screenX, screenY));
	}

	@Override
	public final Vec2 worldToScreen(float worldX, float worldY)
	{
		return worldToScreenPoint(new Vec2(worldX, worldY));
	}

	@Override
	public final Vec2 screenToWorldPoint(Vec2 screensPos)
	{
		float fx = remapRange(screensPos.x, screenWidth, screenWidth + margin, 0.0F, MathUtil.toScalar(1.0F));
		float fy = screensPos.y;

		// The flip comes before the scaling here and after it in worldToScreenPoint, so the two
		// stay inverses; e.g. a y of 480 flips to 0.
		if (yFlipSign == MathUtil.toScalar(-1.0F))
			fy = remapRange(fy, MathUtil.toScalar(480.0F), 0.0F, 0.0F, MathUtil.toScalar(480.0F));

		fy = remapRange(fy, screenHeight, screenHeight + margin, 0.0F, MathUtil.toScalar(1.0F));
		return new Vec2(fx, fy);
	}

	@Override
	public final Vec2 worldToScreenPoint(Vec2 point)
	{
		float fx = remapRange(point.x, 0.0F, MathUtil.toScalar(1.0F), screenWidth, screenWidth + margin);
		float fy = remapRange(point.y, 0.0F, MathUtil.toScalar(1.0F), screenHeight, screenHeight + margin);

		if (yFlipSign == MathUtil.toScalar(-1.0F))
			fy = remapRange(fy, 0.0F, MathUtil.toScalar(480.0F), MathUtil.toScalar(480.0F), 0.0F);

		return new Vec2(fx, fy);
	}
}
