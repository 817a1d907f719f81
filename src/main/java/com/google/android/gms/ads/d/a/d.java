/*
 * Copy of a b that writes a smaller parcel: only the version, size string, height and width, under
 * ids 1, 2, 3 and 6, between the open and close calls on the parcel; the other fields, aaO
 * included, are not written.
 */
package com.google.android.gms.ads.d.a;

import android.os.Parcel;

import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class d extends b {
    public d(b source) {
        super(source.aal, source.aaK, source.height, source.aaL, source.aaM, source.width, source.aaN, source.aaO, source.aaP, source.aaQ, source.aaR);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = android.support.v4.app.c.a(parcel, 20293);
        android.support.v4.app.c.b(parcel, 1, this.aal);
        android.support.v4.app.c.a(parcel, 2, this.aaK, false);
        android.support.v4.app.c.b(parcel, 3, this.height);
        android.support.v4.app.c.b(parcel, 6, this.width);
        android.support.v4.app.c.b(parcel, start);
    }
}
