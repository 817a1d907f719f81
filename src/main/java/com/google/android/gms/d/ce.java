/*
 * Reads a Boolean flag from SharedPreferences by its key. The default is unboxed, so it must not
 * be null.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

final class ce extends cd {
    ce(int flags, String key, Boolean defaultValue) {
        super(flags, key, defaultValue, (byte) 0);
    }

    @Override
    public final Object a(SharedPreferences prefs) {
        boolean value = prefs.getBoolean(sO(), (Boolean) sP());
        return Boolean.valueOf(value);
    }
}
