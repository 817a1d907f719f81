// Stand-in for the ads SDK's preference task starter.
package com.google.android.gms.ads.d.c;

public interface y {
}
