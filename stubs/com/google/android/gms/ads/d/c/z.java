// Stand-in for the ads SDK's strict-mode helper.
package com.google.android.gms.ads.d.c;

public interface z {
    y os();
}
