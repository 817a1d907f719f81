/*
 * Reads an Integer flag by key. The default is unboxed, so a null default would throw.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

final class cf extends cd {
    cf(int flags, String key, Integer defaultValue) {
        super(flags, key, defaultValue, (byte) 0);
    }

    @Override
    public final Object a(SharedPreferences prefs) {
        return Integer.valueOf(prefs.getInt(sO(), (Integer) sP()));
    }
}
