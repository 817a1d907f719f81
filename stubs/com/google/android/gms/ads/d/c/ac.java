// Stand-in for the ads SDK's launch listener.
package com.google.android.gms.ads.d.c;

public interface ac {
    void ot();
}
