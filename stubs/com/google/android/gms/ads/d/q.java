// Stand-in for the ads SDK's click notifier.
package com.google.android.gms.ads.d;

public class q {
    public com.google.android.gms.ads.d.a.e ahq;
}
