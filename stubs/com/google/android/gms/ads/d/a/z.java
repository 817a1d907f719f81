// Stand-in for the ads SDK's app event parcel.
package com.google.android.gms.ads.d.a;

public class z {
}
