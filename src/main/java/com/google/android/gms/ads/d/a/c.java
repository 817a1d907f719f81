/*
 * Carries fifteen values that cross a process boundary as a parcel. The package constructor takes
 * every value and is the one n calls after reading a parcel; the public one copies the matching
 * fields from a request object and fixes the version at 1. writeToParcel hands off to n.a, which
 * writes each field under its own id, so the field list, n.a and n's reader must change together.
 */
package com.google.android.gms.ads.d.a;

import android.os.Parcel;

import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class c implements com.google.android.gms.b.b.a.a {
    public static final n aaS = new n();
    public final int aaU;
    public final int aaX;
    public final int aaY;
    public final int abe;
    public final int aaT;
    public final int abc;
    public final int aba;
    public final int abf;
    public final int aaW;
    public final int aaZ;
    public final int aal;
    public final int aaV;
    public final String abd;
    public final String abb;
    public final String abg;

    /**
     * Argument order must match the order in which n passes values after reading; two same-typed
     * ints swapped here would still compile.
     */
    c(int versionCode, int networkType, int adRequestFlags, int gender, int tagForChildDirected, int age, int interstitialFlag, int testFlag, int requestTimestamp, String contentUrl, int requestSource, String publisherId, int maxAdsPerPage, int searchFlags, String searchQuery) {
        this.aal = versionCode;
        this.aaT = networkType;
        this.aaU = adRequestFlags;
        this.aaV = gender;
        this.aaW = tagForChildDirected;
        this.aaX = age;
        this.aaY = interstitialFlag;
        this.aaZ = testFlag;
        this.aba = requestTimestamp;
        this.abb = contentUrl;
        this.abc = requestSource;
        this.abd = publisherId;
        this.abe = maxAdsPerPage;
        this.abf = searchFlags;
        this.abg = searchQuery;
    }

    public c(com.google.android.gms.ads.g.a request) {
        this.aal = 1;
        this.aaT = request.aju;
        this.aaU = request.ajv;
        this.aaV = request.ajw;
        this.aaW = request.ajx;
        this.aaX = request.ajy;
        this.aaY = request.ajz;
        this.aaZ = request.ajA;
        this.aba = request.ajB;
        this.abb = request.ajC;
        this.abc = request.ajD;
        this.abd = request.ajE;
        this.abe = request.ajF;
        this.abf = request.ajG;
        this.abg = request.ajH;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        n.a(this, parcel);
    }
}
