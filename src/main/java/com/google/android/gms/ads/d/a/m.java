/*
 * Runnable posted by l that reports failure code 1 to l's listener if one is set, swallowing a
 * RemoteException.
 */
package com.google.android.gms.ads.d.a;

import android.os.RemoteException;

final class m implements Runnable {
    private l abB;

    m(l adapter) {
        this.abB = adapter;
    }

    @Override
    public final void run() {
        if (this.abB.aby != null) {
            try {
                this.abB.aby.onAdFailedToLoad(1);
            } catch (RemoteException e) {
                android.support.v4.c.c.u(5);
            }
        }
    }
}
