/*
 * Reports on a ub request with a handler, a Runnable, or a ws error.
 */
package com.google.android.gms.ads.internal.mediation;

public interface vp {
    void a(ub request, vh requestHandler, Runnable handler);

    void a(ub request, vh requestHandler);

    void a(ub request, ws error);
}
