// Stand-in for the ads SDK's web view click helper.
package com.google.android.gms.ads.d;

import com.google.android.gms.d.tc;

public class ab {
    static void access$100(tc webView) {
    }
}
