// Stand-in for the ads SDK's shared service.
package com.google.android.gms.ads.d.e;

public class h {
}
