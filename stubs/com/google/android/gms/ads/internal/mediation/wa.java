// Stand-in for the ads SDK's protocol buffer message.
package com.google.android.gms.ads.internal.mediation;

public final class wa extends xr {
    public static wa[] vX() {
        return new wa[0];
    }
}
