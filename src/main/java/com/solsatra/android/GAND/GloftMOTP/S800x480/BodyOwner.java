package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * An actor's hold on its body, with the time left before a collected body comes back.
 */
public final class BodyOwner
{
	public Body body;
	public float respawnTimer;

	public BodyOwner(final Body body)
	{
		this.body = body;
	}
}
