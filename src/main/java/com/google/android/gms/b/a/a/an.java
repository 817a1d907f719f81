package com.google.android.gms.b.a.a;

/**
 * Holder for a value shared across threads.
 */
public final class an {
    /**
     * volatile so a write on one thread is visible to readers on other threads.
     */
    volatile Object anM;
}
