// Stand-in for the ads SDK's listener interface.
package com.google.android.gms.ads.d.a;

public interface ax {
}
