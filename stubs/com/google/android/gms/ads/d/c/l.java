// Stand-in for the ads SDK's overlay.
package com.google.android.gms.ads.d.c;

public class l {
}
