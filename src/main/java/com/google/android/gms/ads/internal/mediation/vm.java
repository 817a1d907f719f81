package com.google.android.gms.ads.internal.mediation;

/**
 * Clock source whose three readings can come from different clocks.
 */
public interface vm {

    // The current time, in milliseconds (ms)
    long vN();

    // Time elapsed from an arbitrary fixed point, in milliseconds (ms)
    long vO();

    // Time elapsed from an arbitrary fixed point, in nanoseconds (ns)
    long vP();
}
