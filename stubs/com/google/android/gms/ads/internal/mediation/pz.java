// Stand-in for the ads SDK's ad request info.
package com.google.android.gms.ads.internal.mediation;

public class pz {
}
