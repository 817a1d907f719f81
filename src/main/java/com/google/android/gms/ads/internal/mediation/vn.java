/*
 * Supplies the vm clock as one lazily created, lock-guarded instance, mapping its three readings
 * to currentTimeMillis, elapsedRealtime and nanoTime.
 */
package com.google.android.gms.ads.internal.mediation;

import android.os.SystemClock;

public final class vn implements vm {
    private static vn aQm;

    public static synchronized vm vQ() {
        if (aQm == null)
            aQm = new vn();
        return aQm;
    }

    @Override
    public final long vN() {
        return System.currentTimeMillis();
    }

    @Override
    public final long vO() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long vP() {
        return System.nanoTime();
    }
}
