// Stand-in for the ads SDK's bitsliced cipher step.
package com.google.android.gms.ads.internal.mediation;

interface j {
    void b(byte[] a, byte[] b);
}
