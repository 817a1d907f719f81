/*
 * Defines typed settings, each with a key and a default value, that are read from
 * SharedPreferences. Every construction registers the new flag in aq.pD().aCN. The h and i
 * factories create String flags with a null default and also add them to aCO or aCP. Subclasses
 * ce, cf, cg and ch supply the typed read.
 */
package com.google.android.gms.d;

import android.content.SharedPreferences;

@oq
public abstract class cd {
    final Object aCM;
    private final String aCL;

    /**
     * The flags argument is neither stored nor used.
     */
    private cd(int flags, String key, Object defaultValue) {
        this.aCL = key;
        this.aCM = defaultValue;
        com.google.android.gms.ads.d.aq.pD().aCN.add(this);
    }

    cd(int flags, String key, Object defaultValue, byte marker) {
        this(flags, key, defaultValue);
    }

    public final String sO() {
        return aCL;
    }

    public final Object sP() {
        return aCM;
    }

    protected abstract Object a(SharedPreferences prefs);

    public static cd a(int flags, String key, int defaultValue) {
        return new cf(flags, key, defaultValue);
    }

    public static cd a(int flags, String key, long defaultValue) {
        // The flags argument is replaced by 0 in this overload.
        return new cg(0, key, defaultValue);
    }

    public static cd a(int flags, String key, Boolean defaultValue) {
        return new ce(flags, key, defaultValue);
    }

    public static cd b(int flags, String key, String defaultValue) {
        return new ch(flags, key, defaultValue);
    }

    public static cd h(int flags, String key) {
        // The flag is registered in aCN by its constructor and also in aCO, whose values ci.sQ
        // collects.
        cd flag = b(flags, key, null);
        com.google.android.gms.ads.d.aq.pD().aCO.add(flag);
        return flag;
    }

    public static cd i(int flags, String key) {
        cd flag = b(0, key, null);
        com.google.android.gms.ads.d.aq.pD().aCP.add(flag);
        return flag;
    }
}
