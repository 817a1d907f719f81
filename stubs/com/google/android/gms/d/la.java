// Stand-in for the ads SDK's mediation listener holder.
package com.google.android.gms.d;

public class la {
    public com.google.android.gms.ads.d.a.ac aIo;
}
