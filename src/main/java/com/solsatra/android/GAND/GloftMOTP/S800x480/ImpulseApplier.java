package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Names a contact point by the features that made it (key), so its impulses carry over to the next
 * step, and holds its state bits.
 */
public final class ImpulseApplier
{
	public int key;
	public final Flags state = new Flags();

	public ImpulseApplier()
	{
	}

	public ImpulseApplier(final ImpulseApplier other)
	{
		key = other.key;
		state.flags = other.state.flags;
	}
}
