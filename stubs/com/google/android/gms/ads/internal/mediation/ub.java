// Stand-in for the ads SDK's network request base.
package com.google.android.gms.ads.internal.mediation;

import com.google.android.gms.d.vi;

public abstract class ub {
    protected ub(int method, String url, vi errorListener) {
    }

    protected abstract vh a(pt response);
    protected abstract void y(Object response);
}
