// Stand-in for the ads SDK's ad settings.
package com.google.android.gms.d;

import android.content.Context;

public class ih {
    public ih(Context context, com.google.android.gms.ads.d.g.a.a version, String settings) {
    }
}
