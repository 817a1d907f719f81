// Stand-in for the ads SDK's protocol buffer helpers.
package com.google.android.gms.ads.internal.mediation;

import java.util.Arrays;

public final class xp {
    public static final Object aTf = new Object();

    public static boolean a(Object[] x, Object[] y) {
        return Arrays.equals(x, y);
    }

    public static int c(Object[] x) {
        return Arrays.hashCode(x);
    }
}
