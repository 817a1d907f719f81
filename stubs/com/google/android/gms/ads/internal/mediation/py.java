// Stand-in for the ads SDK's ad payload.
package com.google.android.gms.ads.internal.mediation;

public class py {
    public final pz aMn;
    public final Object aMo;

    public py(pz info, Object payload, Object c, Object d, Object e, Object f, Object g) {
        this.aMn = info;
        this.aMo = payload;
    }
}
