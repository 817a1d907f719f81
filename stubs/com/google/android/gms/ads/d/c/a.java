// Stand-in for the ads SDK's open-intent message parcel.
package com.google.android.gms.ads.d.c;

import android.content.Intent;

public class a {
    public Intent acw;
    public String Ph;
    public String acr;
    public String acs;
    public String act;
    public String acu;
}
