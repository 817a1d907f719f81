// Stand-in for the ads SDK's network response.
package com.google.android.gms.ads.internal.mediation;

import java.util.Map;

public class pt {
    public byte[] aBB;
    public Map aMf;
}
