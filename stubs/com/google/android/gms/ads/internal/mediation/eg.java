// Stand-in for the ads SDK's handler interface.
package com.google.android.gms.ads.internal.mediation;

public interface eg {
}
