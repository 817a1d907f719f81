/*
 * Looks up flag values. While aia is false, it returns each flag's default under the lock acc.
 * Once aia is true, it reads the flag from aCQ through si.b and a cl callable, outside the lock.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

@oq
public final class ck {
    final Object acc;
    boolean aia;
    SharedPreferences aCQ;

    public ck() {
        acc = new Object();
        aia = false;
        aCQ = null;
    }

    public final Object a(cd flag) {
        synchronized (acc) {
            if (!aia) {
                return flag.sP();
            }
        }
        return si.b(new cl(this, flag));
    }
}
