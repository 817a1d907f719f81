/*
 * Holds the age, country and raw answer that PrivacyPolicyManager saves and loads. The constructor
 * ignores its argument.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class PrivacyData {
    public int age = 0;
    public String country = "";
    public String rawAnswer = "";

    public PrivacyData(PrivacyPolicyManager privacyPolicyManager) {
    }
}
