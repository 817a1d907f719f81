/*
 * Runs one cleanup routine, ro, either when a pending call detaches through ad.b or when the
 * remote binder dies, and then unlinks itself from that binder.
 */
package com.google.android.gms.b.a.a;

import android.os.IBinder;

import java.lang.ref.WeakReference;

/**
 * Cleanup for when the Binder dies.
 *
 */
final class ab
        implements IBinder.DeathRecipient, ad {

    /**
     * All three targets are held weakly, so this recipient, once linked to a binder, keeps none of
     * the call, client or binder strongly reachable.
     */
    private final WeakReference anA;

    private final WeakReference anz;

    private final WeakReference anB;

    private ab(ae apiCall, com.google.android.gms.b.a.v clientCallbacks,
               IBinder serviceBinder) {
        this.anA = new WeakReference(clientCallbacks);
        this.anz = new WeakReference(apiCall);
        this.anB = new WeakReference(serviceBinder);
    }

    ab(ae apiCall, com.google.android.gms.b.a.v clientCallbacks,
       IBinder serviceBinder, byte unused) {
        this(apiCall, clientCallbacks, serviceBinder);
    }

    private void ro() {
        ae service = (ae) this.anz.get();
        com.google.android.gms.b.a.v client = (com.google.android.gms.b.a.v) this.anA.get();
        if (client != null && service != null) {
            service.qJ().intValue();
        }
        // If the binder has already been collected, there is nothing to unlink.
        IBinder binder = (IBinder) this.anB.get();
        if (binder != null) {
            binder.unlinkToDeath(this, 0);
        }
    }

    @Override public final void b(ae service) {
        ro();
    }

    @Override public final void binderDied() {
        ro();
    }
}
