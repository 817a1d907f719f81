package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Holds the actors' shared resources.
 */
public final class ResourceHolder
{
}
