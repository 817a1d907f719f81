// Stand-in for the ads SDK's reward item.
package com.google.android.gms.ads.f;

public interface a_2 {
    String getType();
    int oN();
}
