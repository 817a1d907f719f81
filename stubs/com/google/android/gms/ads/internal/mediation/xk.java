// Stand-in for the ads SDK's protocol buffer write error.
package com.google.android.gms.ads.internal.mediation;

public class xk extends java.io.IOException {
    public xk() {
    }

    public xk(String msg) {
        super(msg);
    }
}
