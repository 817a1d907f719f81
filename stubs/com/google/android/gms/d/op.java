// Stand-in for the ads SDK's error reporter; it logs what the SDK would report.
package com.google.android.gms.d;

import android.content.Context;
import android.util.Log;

public class op {
    public op(Context context, com.google.android.gms.ads.d.g.a.a version, Object a, Object b) {
    }

    public void a(Throwable t, boolean caught) {
        Log.w("Ads", t);
    }

    public static void a(Context context, Thread thread, com.google.android.gms.ads.d.g.a.a version) {
    }
}
