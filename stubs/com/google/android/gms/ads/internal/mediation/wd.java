// Stand-in for the ads SDK's protocol buffer message.
package com.google.android.gms.ads.internal.mediation;

public final class wd extends xr {
    public static wd[] vZ() {
        return new wd[0];
    }
}
