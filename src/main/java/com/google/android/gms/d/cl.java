/*
 * A Callable that reads one flag from the store's SharedPreferences at call time, not at
 * construction.
 */
package com.google.android.gms.d;

import java.util.concurrent.Callable;

final class cl implements Callable {
    private cd aCR;
    private ck aCS;

    cl(ck flagStore, cd flag) {
        this.aCS = flagStore;
        this.aCR = flag;
    }

    @Override
    public final Object call() {
        return aCR.a(aCS.aCQ);
    }
}
