/*
 * Reads a Long flag from SharedPreferences by key. The default is unboxed, so it must not be null.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

final class cg extends cd {
    cg(int flags, String key, Long defaultValue) {
        super(flags, key, defaultValue, (byte) 0);
    }

    @Override
    public final Object a(SharedPreferences prefs) {
        long value = prefs.getLong(sO(), (Long) sP());
        return Long.valueOf(value);
    }
}
