// Stand-in for the ads SDK's ad loader interface.
package com.google.android.gms.ads.d.a;

public interface af {
    void a(a request);
    boolean nq();
    String nr();
}
