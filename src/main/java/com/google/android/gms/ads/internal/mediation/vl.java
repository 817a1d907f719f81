/*
 * Checks a purchase result Intent against an expected id and, when a key was supplied, against the
 * Intent's signature extra. The static vM is a separate test that needs the aoH flag, an
 * initialized vb and a vb.vG() equal to this process's uid. The static l reads a single flag bit
 * of an installed app.
 */
package com.google.android.gms.ads.internal.mediation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

@oq
public class vl {
    private final String aQl;

    public vl(String key) {
        this.aQl = key;
    }

    /**
     * Returns whether bit 0x200000 is set in the named package's ApplicationInfo flags; a package
     * that is not installed yields false rather than an exception.
     */
    public static boolean l(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return (packageManager.getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean vM() {
        return com.google.android.gms.b.b.i.aoH && vb.isInitialized() && vb.vG() == android.os.Process.myUid();
    }

    /**
     * Returns true only when id equals the value cb extracts from the Intent's data. A null key
     * then accepts without any signature check, while an empty data, key or signature string calls
     * c.u(6) and fails.
     */
    public boolean a(String id, Intent intent) {
        if (id == null || intent == null) {
            return false;
        }

        com.google.android.gms.ads.d.aq.pF();
        String json = com.google.android.gms.ads.d.d.j.e(intent);
        com.google.android.gms.ads.d.aq.pF();
        String signature = intent == null ? null : intent.getStringExtra("INAPP_DATA_SIGNATURE");
        if (json == null || signature == null) {
            return false;
        }

        // the id must match the one taken from the purchase data
        com.google.android.gms.ads.d.aq.pF();
        String payload = com.google.android.gms.ads.d.d.j.cb(json);
        if (!id.equals(payload)) {
            android.support.v4.c.c.u(5);
            return false;
        }

        if (this.aQl == null) {
            return true;
        }

        String key = this.aQl;
        boolean verified;
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(signature)) {
            verified = android.support.v4.app.c.a(android.support.v4.app.c.a(key), json, signature);
        } else {
            android.support.v4.c.c.u(6);
            verified = false;
        }
        if (!verified) {
            android.support.v4.c.c.u(5);
            return false;
        }
        return true;
    }
}
