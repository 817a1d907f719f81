// Stand-in for the ads SDK's request/event parcel.
package com.google.android.gms.ads.d.b;

public class a {
}
