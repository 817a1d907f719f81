/*
 * A ws subclass created either with a pt cause or without one.
 */
package com.google.android.gms.ads.internal.mediation;

public final class vx extends ws {

    public vx(pt cause) {
        super(cause);
    }

    public vx() {
    }
}
