/*
 * Ad manager whose only working parts are the listener and the failure path: b(ac) stores aby, and
 * b(a) posts an m that reports code 1 to that listener, then returns false at once. All other
 * setters and actions do nothing, and the queries return false or null, nv included.
 */
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.internal.mediation.df;
import com.google.android.gms.ads.internal.mediation.mv;
import com.google.android.gms.ads.internal.mediation.nh;

public final class l extends ap {
    ac aby;

    @Override
    public final void P(boolean enabled) {
    }

    @Override
    public final void a(au adClickHandler) {
    }

    @Override
    public final void a(com.google.android.gms.ads.d.f.a.g config) {
    }

    @Override
    public final void a(df handler) {
    }

    @Override
    public final void a(mv handler) {
    }

    @Override
    public final void a(nh handler, String id) {
    }

    @Override
    public final void b(ac adListener) {
        this.aby = adListener;
    }

    @Override
    public final void b(ax appEventListener) {
    }

    /**
     * Returns false before the posted m runs, so the caller learns of the failure now and the
     * listener learns of it later; m reads aby when it runs, not when it is posted.
     */
    @Override
    public final boolean b(a adError) {
        android.support.v4.c.c.u(6);
        com.google.android.gms.ads.d.g.a.b.agN.post(new m(this));
        return false;
    }

    @Override
    public final void bV(String value) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void a(b adSize) {
    }

    @Override
    public final void a(z appEventParcel) {
    }

    @Override
    public final boolean nq() {
        return false;
    }

    @Override
    public final String nr() {
        return null;
    }

    @Override
    public final com.google.android.gms.c.a ns() {
        return null;
    }

    @Override
    public final boolean nt() {
        return false;
    }

    @Override
    public final void nu() {
    }

    @Override
    public final b nv() {
        return null;
    }

    @Override
    public final void lg() {
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void lh() {
    }

    @Override
    public final void stopLoading() {
    }
}
