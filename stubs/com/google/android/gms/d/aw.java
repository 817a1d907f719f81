// Stand-in for the ads SDK's ad settings loader.
package com.google.android.gms.d;

import android.content.Context;

public class aw {
    public aw(Context context, com.google.android.gms.ads.d.g.a.a version, ih settings) {
    }
}
