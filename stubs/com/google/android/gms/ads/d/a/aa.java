// Stand-in for the ads SDK's ad click listener base.
package com.google.android.gms.ads.d.a;

public abstract class aa {
    public abstract void onAdClicked();
}
