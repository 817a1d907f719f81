/*
 * Groups ad request constants and the error and gender enums in a class with no instances.
 */
package com.google.ads;

import com.google.android.gms.ads.d_2;

@Deprecated
public final class AdRequest {
    public static final String LOGTAG = "Ads";
    public static final String TEST_EMULATOR = d_2.ZE;
    public static final String VERSION = "0.0.0";

    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    public enum Gender { UNKNOWN, MALE, FEMALE }

    /**
     * Private, so callers use only the static members.
     */
    private AdRequest() {
    }
}
