package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A list of manifolds (or of the contact constraints built from them).
 */
public final class ManifoldList extends ObjectList
{
}
