// Stand-in for the ads SDK's ad request constants.
package com.google.android.gms.ads;

public final class d_2 {
    public static final String ZE = com.google.android.gms.ads.d.a.f.ZE;
}
