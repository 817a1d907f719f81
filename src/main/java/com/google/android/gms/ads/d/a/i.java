/*
 * Loader that keeps only the ad listener passed to a(ac) and ignores every other setter. np
 * returns a new j bound to this loader, and that j later reads aby from it, so a listener set
 * after np is still seen.
 */
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.internal.mediation.ea;
import com.google.android.gms.ads.internal.mediation.ed;
import com.google.android.gms.ads.internal.mediation.eg;
import com.google.android.gms.ads.internal.mediation.ej;

public final class i extends aj {
    ac aby;

    @Override
    public final void a(ac adListener) {
        this.aby = adListener;
    }

    @Override
    public final void a(ax appEventListener) {
    }

    @Override
    public final void a(com.google.android.gms.ads.d.b.a settings) {
    }

    @Override
    public final void a(ea handler) {
    }

    @Override
    public final void a(ed handler) {
    }

    @Override
    public final void a(String id, ej primary, eg secondary) {
    }

    @Override
    public final af np() {
        return new j(this, (byte) 0);
    }
}
