/*
 * Exposes two int values and an a method that may rethrow ws.
 */
package com.google.android.gms.ads.internal.mediation;

public interface vw {
    int tb();

    int tc();

    void a(ws error) throws ws;
}
