/*
 * Forwards onAdClicked to the object given at construction, which must not be null.
 */
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class o extends aa {
    private final e abC;

    public o(e clickListener) {
        this.abC = clickListener;
    }

    @Override
    public final void onAdClicked() {
        this.abC.onAdClicked();
    }
}
