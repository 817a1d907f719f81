/*
 * Passes a class name to its base class and turns each binder handed to a into a bc through bd.i,
 * which gives null for a null binder.
 */
package com.google.android.gms.ads.d.a;

import android.os.IBinder;

import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class h extends com.google.android.gms.c.e {
    public h() {
        super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
    }

    @Override
    public final Object a(IBinder binder) {
        return bd.i(binder);
    }
}
