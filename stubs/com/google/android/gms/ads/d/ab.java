// Stand-in for the ads SDK's web view click helper; an instance is the app's tracking event.
package com.google.android.gms.ads.d;

import com.google.android.gms.d.tc;

public class ab extends com.google.android.gms.ads.webview.ab {
    public ab() {
    }

    public ab(int type, int messageType) {
        super(type, messageType);
    }

    static void access$100(tc webView) {
    }
}
