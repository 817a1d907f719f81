/*
 * Adapter that passes each of its five callbacks, with the error code unchanged, straight to the
 * AdListener given at construction. The listener is not checked, so it must not be null.
 */
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class p extends ad {
    private final AdListener abD;

    public p(AdListener adListener) {
        this.abD = adListener;
    }

    @Override
    public final void onAdClosed() {
        this.abD.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.abD.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        this.abD.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        this.abD.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        this.abD.onAdOpened();
    }
}
