// Stand-in for the play-services client's parcel reader; an instance is a tracking event the ads library fills.
package com.google.android.gms.b.b.a;

import android.os.Parcel;

public final class b {
    public int aou, aov, aow, aox, aoy, aoz, aoA, Vv, Vw, Vx, VL;
    public float aoD, aoE;
    public String aoB, aoC, aoF, VD;

    /** The event's values after its id aou, in declaration order, as the native bridge receives them. */
    public Object[] rv() {
        return new Object[] {aov, aow, aox, aoy, aoz, aoA, Vv, Vw, Vx, VL, aoD, aoE, aoB, aoC, aoF, VD};
    }

    private static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : p.readInt();
    }

    public static int h(Parcel p) {
        int header = p.readInt();
        int size = size(p, header);
        if ((header & 0xFFFF) != 20293) {
            throw new c("Expected object header", p);
        }
        return p.dataPosition() + size;
    }

    public static int f(Parcel p, int header) {
        size(p, header);
        return p.readInt();
    }

    public static String j(Parcel p, int header) {
        int size = size(p, header);
        if (size == 0) {
            return null;
        }
        int start = p.dataPosition();
        String v = p.readString();
        p.setDataPosition(start + size);
        return v;
    }

    public static void d(Parcel p, int header) {
        int size = size(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }
}
