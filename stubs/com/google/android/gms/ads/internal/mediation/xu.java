// Stand-in for the ads SDK's audio start callback (obfuscated name).
package com.google.android.gms.ads.internal.mediation;

public interface xu {
    void lN();
}
