// Stand-in for the ads SDK's protocol buffer message base.
package com.google.android.gms.ads.internal.mediation;

public abstract class xr {
    public int zzbuu = -1;

    public xr mergeFrom(xi in) {
        while (true) {
            int tag = in.wj();
            if (tag == 0 || !xt.b(in, tag)) {
                return this;
            }
        }
    }

    public void writeTo(xj out) throws xk {
    }

    protected int zzz() {
        return 0;
    }
}
