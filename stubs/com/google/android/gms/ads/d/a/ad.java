// Stand-in for the ads SDK's ad listener base.
package com.google.android.gms.ads.d.a;

public abstract class ad {
    public abstract void onAdClosed();
    public abstract void onAdFailedToLoad(int code);
    public abstract void onAdLeftApplication();
    public abstract void onAdLoaded();
    public abstract void onAdOpened();
}
