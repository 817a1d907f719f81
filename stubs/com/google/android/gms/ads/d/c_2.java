// Stand-in for the ads SDK's refresh target.
package com.google.android.gms.ads.d;

public interface c_2 {
    void d(com.google.android.gms.ads.d.a.a request);
}
