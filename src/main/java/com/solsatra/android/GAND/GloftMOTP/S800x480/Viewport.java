package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Maps world coordinates to the screen and back.
 */
public abstract class Viewport
{
	/** Centres the view on (x, y) at scale pixels per world unit. */
	public abstract void setViewport(float x, float y, float scale);

	public abstract Vec2 screenToWorld(float x, float y);

	public abstract Vec2 worldToScreen(float x, float y);

	public abstract Vec2 screenToWorldPoint(Vec2 screen);

	public abstract Vec2 worldToScreenPoint(Vec2 world);
}
