/*
 * dE returns true for null, otherwise whatever aoI.b decides for the string.
 */
package com.google.android.gms.ads.internal.mediation;

import java.util.regex.Pattern;

public final class vs {
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean dE(String str) {
        return str == null || com.google.android.gms.b.b.j.aoI.b(str);
    }
}
