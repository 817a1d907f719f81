// Stand-in for the ads SDK's process identity holder; nothing here sets it.
package com.google.android.gms.ads.internal.mediation;

public final class vb {
    private static int uid = -1;

    public static boolean isInitialized() {
        return uid != -1;
    }

    public static int vG() {
        return uid;
    }
}
