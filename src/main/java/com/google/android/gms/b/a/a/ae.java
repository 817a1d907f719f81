/*
 * Contract for a queued API call: it takes a detach listener, runs against a client, can be failed
 * or cancelled, and names its client descriptor.
 */
package com.google.android.gms.b.a.a;

import android.os.DeadObjectException;

/**
 * An API call that runs against a client.
 *
 */
interface ae {

    void a(ad callback);

    void a(com.google.android.gms.b.a.c client) throws DeadObjectException;

    void a(com.google.android.gms.b.a.t status);

    void b(com.google.android.gms.b.a.t result);

    void cancel();

    boolean nt();

    Integer qJ();

    void qQ();

    void qS();

    com.google.android.gms.b.a.d qz();
}
