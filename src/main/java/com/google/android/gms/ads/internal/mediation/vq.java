/*
 * Wraps a remote delegate behind a_2, turning a null delegate or a RemoteException into null or 0
 * results, and offers a static SDK version check.
 */
package com.google.android.gms.ads.internal.mediation;

import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.ads.f.a_2;

@oq
public class vq implements a_2 {
    private final com.google.android.gms.ads.d.f.a.a aQq;

    public vq(com.google.android.gms.ads.d.f.a.a delegate) {
        this.aQq = delegate;
    }

    public static boolean fJ(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * A RemoteException triggers c.u(5) and then returns the same default as a missing delegate,
     * so callers never see the exception.
     */
    @Override
    public String getType() {
        if (this.aQq == null) {
            return null;
        }

        try {
            return this.aQq.getType();
        } catch (RemoteException e) {
            android.support.v4.c.c.u(5);
            return null;
        }
    }

    @Override
    public int oN() {
        if (this.aQq == null) {
            return 0;
        }

        try {
            return this.aQq.oN();
        } catch (RemoteException e) {
            android.support.v4.c.c.u(5);
            return 0;
        }
    }
}
