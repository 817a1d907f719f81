// Stand-in for the ads SDK's ad overlay info parcel.
package com.google.android.gms.ads.d.c;

import android.content.Intent;

public class b {
    public int acH;
    public Object acz;
    public com.google.android.gms.ads.d.a.e acy;
    public a acx;
    public ac acF;
    public com.google.android.gms.ads.d.g.a.a acI;

    public static void a(Intent intent, b info) {
    }
}
