// Stand-in for the ads SDK's reward config parcel.
package com.google.android.gms.ads.d.f.a;

public class g {
}
