package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Plays one animation of a sprite: which one, where it stands and whether it loops.
 */
public final class Timer
{
	private Sprite sprite;
	private int anim;
	private int frame;
	private int time;
	private int stepMs;
	private boolean loop;

	public void start(Sprite sprite, int anim, int stepMs, boolean loop)
	{
		this.sprite = sprite;
		this.anim = anim;
		this.stepMs = stepMs;
		this.loop = loop;
		seek(0, 0);
	}

	public void seek(int frame, int time)
	{
		this.frame = frame;
		this.time = time;
	}
}
