package com.google.android.gms.b.a.a;

/**
 * Listener passed to {@link al#a(ao)}.
 */
public interface ao {
    /**
     * ag.a neither stores nor calls this listener.
     */
    void qq();
}
