// Stand-in for the ads SDK's ad size parcel writer.
package com.google.android.gms.ads.d.a;

import android.os.Parcel;
import android.support.v4.app.c;

public class u {
    static void a(b s, Parcel p, int flags) {
        int start = c.a(p, 20293);
        c.b(p, 1, s.aal);
        c.a(p, 2, s.aaK, false);
        c.b(p, 3, s.height);
        c.b(p, 4, s.aaL);
        c.b(p, 5, s.aaM ? 1 : 0);
        c.b(p, 6, s.width);
        c.b(p, 7, s.aaN);
        if (s.aaO != null) {
            int sizes = c.a(p, 8);
            p.writeInt(s.aaO.length);
            for (b each : s.aaO) {
                a(each, p, flags);
            }
            c.b(p, sizes);
        }
        c.b(p, 9, s.aaP ? 1 : 0);
        c.b(p, 10, s.aaQ ? 1 : 0);
        c.b(p, 11, s.aaR ? 1 : 0);
        c.b(p, start);
    }
}
