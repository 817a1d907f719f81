/*
 * Made by np in i: a(a) posts a k to agN, so the listener is told later rather than inside a; nq
 * is false and nr is null.
 */
package com.google.android.gms.ads.d.a;

final class j extends ag {
    final i abz;

    private j(i loader) {
        this.abz = loader;
    }

    j(i loader, byte b) {
        this(loader);
    }

    @Override
    public final void a(a adError) {
        android.support.v4.c.c.u(6);
        com.google.android.gms.ads.d.g.a.b.agN.post(new k(this));
    }

    @Override
    public final boolean nq() {
        return false;
    }

    @Override
    public final String nr() {
        return null;
    }
}
