// Stand-in for the ads SDK's ad request parcel.
package com.google.android.gms.ads.d.a;

import android.location.Location;
import android.os.Bundle;
import java.util.List;

public class a {
    public final long aas;
    public final Bundle aat;
    public final int aau;
    public final List aav;
    public final boolean aaw;
    public final int aax;
    public final boolean aay;
    public final String aaz;
    public final c aaA;
    public final Location aaB;
    public final String aaC;
    public final Bundle aaD;
    public final Bundle aaE;
    public final List aaF;
    public final String aaG;
    public final String aaH;

    /**
     * The version and the final flag are dropped in this stub; the SDK's request parcel keeps its
     * version code.
     */
    public a(int version, long aas, Bundle aat, int aau, List aav, boolean aaw, int aax, boolean aay, String aaz,
            c aaA, Location aaB, String aaC, Bundle aaD, Bundle aaE, List aaF, String aaG, String aaH, boolean unused) {
        this.aas = aas;
        this.aat = aat;
        this.aau = aau;
        this.aav = aav;
        this.aaw = aaw;
        this.aax = aax;
        this.aay = aay;
        this.aaz = aaz;
        this.aaA = aaA;
        this.aaB = aaB;
        this.aaC = aaC;
        this.aaD = aaD;
        this.aaE = aaE;
        this.aaF = aaF;
        this.aaG = aaG;
        this.aaH = aaH;
    }
}
