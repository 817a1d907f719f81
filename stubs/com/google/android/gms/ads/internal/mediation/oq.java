// Stand-in for the ads SDK's marker annotation.
package com.google.android.gms.ads.internal.mediation;

public @interface oq {
}
