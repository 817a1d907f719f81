/*
 * Declares an empty interface; PrivacyPolicyManager stores one in its callback field.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public interface GameCallback
{
}
