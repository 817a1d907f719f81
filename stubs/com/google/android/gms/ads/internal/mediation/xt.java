// Stand-in for the ads SDK's protocol buffer wire-format helpers.
package com.google.android.gms.ads.internal.mediation;

public final class xt {
    public static boolean b(xi in, int tag) {
        switch (tag & 7) {
            case 0: in.wn(); return true;
            case 1: in.pos += 8; return true;
            case 2: in.pos += in.wn(); return true;
            case 5: in.pos += 4; return true;
            // Type 3 returns false here; protobuf nano skips the group.
            default: return false;
        }
    }

    public static int c(xi in, int tag) {
        int start = in.pos;
        int count = 1;
        b(in, tag);
        while (in.wj() == tag) {
            b(in, tag);
            count++;
        }
        in.pos = start;
        return count;
    }
}
