// Stand-in for the play-services client's debug switch.
package com.google.android.gms.b.b;

public final class i {
    public static boolean aoH;
}
