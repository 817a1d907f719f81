/*
 * Immutable snapshot built from a g builder. The sets and the map are wrapped as unmodifiable
 * views over the builder's own collections, so later changes to the builder still show through,
 * and the Bundles, Location and Date are kept by reference. abh, abm, abn and abo are always null,
 * and abj is always false. ZE is computed once, when the class is initialized.
 */
package com.google.android.gms.ads.d.a;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.internal.mediation.oq;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@oq
public final class f {
    public final static String ZE;
    final Date zzbf;
    final String abh;
    final int abi;
    final Set zzbh;
    final Location zzbj;
    final boolean abj;
    final Bundle abk;
    final Bundle abr;
    final Set abs;
    final boolean abt;
    final String abm;
    final String abn;
    final com.google.android.gms.ads.g.a abo;
    final int abp;
    final Set abq;
    public final Map abl;

    static {
        y.ny();
        ZE = com.google.android.gms.ads.d.g.a.b.cf("emulator");
    }

    public f(g builder) {
        this(builder, null);
    }

    /**
     * builder must not be null, since its fields are read directly.
     */
    private f(g builder, com.google.android.gms.ads.g.a request) {
        this.zzbf = builder.zzbf;
        this.abh = null;
        this.abi = builder.abi;
        this.zzbh = Collections.unmodifiableSet(builder.abu);
        this.zzbj = builder.zzbj;
        this.abj = false;
        this.abk = builder.abk;
        this.abl = Collections.unmodifiableMap(builder.abv);
        this.abm = null;
        this.abn = null;
        this.abo = null;
        this.abp = builder.abp;
        this.abq = Collections.unmodifiableSet(builder.abw);
        this.abr = builder.abr;
        this.abs = Collections.unmodifiableSet(builder.abx);
        this.abt = builder.abt;
    }
}
