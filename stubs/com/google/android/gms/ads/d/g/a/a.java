// Stand-in for the ads SDK's version info parcel.
package com.google.android.gms.ads.d.g.a;

public class a {
    public String afmaVersion;
    public boolean agM;
}
