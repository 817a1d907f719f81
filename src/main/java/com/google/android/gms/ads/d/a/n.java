/*
 * Reads and writes c parcels. a writes every field under ids 1 to 15, ints and strings alike,
 * between calls that open and close the object's block; createFromParcel reads headers up to the
 * block end and fills locals by id. Unknown ids are skipped, missing ids leave 0 or null, and the
 * object is built only when reading stops exactly at the end. newArray gives the typed array that
 * the Parcelable contract needs.
 */
package com.google.android.gms.ads.d.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class n implements Parcelable.Creator {
    /**
     * The ids here must match the cases in createFromParcel; reusing or renumbering an id would
     * put values in the wrong fields when they are read back.
     */
    static void a(c source, Parcel parcel) {
        int start = android.support.v4.app.c.a(parcel, 20293);
        android.support.v4.app.c.b(parcel, 1, source.aal);
        android.support.v4.app.c.b(parcel, 2, source.aaT);
        android.support.v4.app.c.b(parcel, 3, source.aaU);
        android.support.v4.app.c.b(parcel, 4, source.aaV);
        android.support.v4.app.c.b(parcel, 5, source.aaW);
        android.support.v4.app.c.b(parcel, 6, source.aaX);
        android.support.v4.app.c.b(parcel, 7, source.aaY);
        android.support.v4.app.c.b(parcel, 8, source.aaZ);
        android.support.v4.app.c.b(parcel, 9, source.aba);
        android.support.v4.app.c.a(parcel, 10, source.abb, false);
        android.support.v4.app.c.b(parcel, 11, source.abc);
        android.support.v4.app.c.a(parcel, 12, source.abd, false);
        android.support.v4.app.c.b(parcel, 13, source.abe);
        android.support.v4.app.c.b(parcel, 14, source.abf);
        android.support.v4.app.c.a(parcel, 15, source.abg, false);
        // start, as returned by the opening call, must be passed back here to close the block.
        android.support.v4.app.c.b(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the limit position for this object's fields; both the loop and the final check
        // compare against it.
        int end = com.google.android.gms.b.b.a.b.h(parcel);
        // Every local starts at 0 or null, which is the value a field keeps if its id never
        // appears.
        int versionCode = 0;
        int networkType = 0;
        int adRequestFlags = 0;
        int gender = 0;
        int tagForChildDirected = 0;
        int age = 0;
        int interstitialFlag = 0;
        int testFlag = 0;
        int requestTimestamp = 0;
        String contentUrl = null;
        int requestSource = 0;
        String publisherId = null;
        int maxAdsPerPage = 0;
        int searchFlags = 0;
        String searchQuery = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    versionCode = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 2:
                    networkType = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 3:
                    adRequestFlags = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 4:
                    gender = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 5:
                    tagForChildDirected = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 6:
                    age = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 7:
                    interstitialFlag = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 8:
                    testFlag = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 9:
                    requestTimestamp = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 10:
                    contentUrl = com.google.android.gms.b.b.a.b.j(parcel, header);
                    break;
                case 11:
                    requestSource = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 12:
                    publisherId = com.google.android.gms.b.b.a.b.j(parcel, header);
                    break;
                case 13:
                    maxAdsPerPage = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 14:
                    searchFlags = com.google.android.gms.b.b.a.b.f(parcel, header);
                    break;
                case 15:
                    searchQuery = com.google.android.gms.b.b.a.b.j(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by d together with their data, so a parcel with
                    // extra fields still reads.
                    com.google.android.gms.b.b.a.b.d(parcel, header);
                    break;
            }
        }
        // A field that ran past end leaves the position beyond it, which throws instead of
        // returning a partial object.
        if (parcel.dataPosition() == end) {
            return new c(versionCode, networkType, adRequestFlags, gender, tagForChildDirected, age, interstitialFlag, testFlag, requestTimestamp, contentUrl, requestSource, publisherId, maxAdsPerPage, searchFlags, searchQuery);
        }
        throw new com.google.android.gms.b.b.a.c("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of c rather than of Object, so callers can cast it.
        return new c[size];
    }
}
