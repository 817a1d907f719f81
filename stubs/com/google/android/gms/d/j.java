// Stand-in for the ads SDK's bitsliced cipher step.
package com.google.android.gms.d;

interface j {
    void b(byte[] a, byte[] b);
}
