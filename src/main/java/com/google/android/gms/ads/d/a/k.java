/*
 * Runnable posted by j that reports failure code 1 to the loader's current listener; it does
 * nothing if no listener is set and swallows a RemoteException.
 */
package com.google.android.gms.ads.d.a;

import android.os.RemoteException;

final class k implements Runnable {
    private j abA;

    k(j session) {
        this.abA = session;
    }

    @Override
    public final void run() {
        if (this.abA.abz.aby != null) {
            try {
                this.abA.abz.aby.onAdFailedToLoad(1);
            } catch (RemoteException e) {
                android.support.v4.c.c.u(5);
            }
        }
    }
}
