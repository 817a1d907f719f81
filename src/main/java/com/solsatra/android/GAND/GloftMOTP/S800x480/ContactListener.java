package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Told once about each new contact point after a step.
 */
public interface ContactListener
{
	void onContact(ContactPair pair);
}
