/*
 * Reads a String flag by key. A null default is allowed and is returned when the key is absent.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

final class ch extends cd {
    ch(int flags, String key, String defaultValue) {
        super(flags, key, defaultValue, (byte) 0);
    }

    @Override
    public final Object a(SharedPreferences prefs) {
        return prefs.getString(sO(), (String) sP());
    }
}
