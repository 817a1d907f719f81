// Stand-in for the ads SDK's network error.
package com.google.android.gms.ads.internal.mediation;

public class ws extends Exception {
    public ws() {
    }

    public ws(pt response) {
    }
}
