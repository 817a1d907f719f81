// Stand-in for the ads SDK's full-screen ad state listener (obfuscated name).
package com.google.android.gms.ads.internal.mediation;

public interface wg {
    void eY(int state);
}
