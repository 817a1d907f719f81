// Stand-in for the ads SDK's ad click listener.
package com.google.android.gms.ads.d.a;

public interface e {
    void onAdClicked();
}
