// Stand-in for the ads SDK's client-side utility holder.
package com.google.android.gms.ads.d.a;

public final class y {
    private static final y aao = new y();

    public static y ny() {
        return aao;
    }
}
