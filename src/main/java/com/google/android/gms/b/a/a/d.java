package com.google.android.gms.b.a.a;

import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The base implementation of an API call.
 *
 */
public abstract class d extends e implements ae {

    final com.google.android.gms.b.a.d alF;

    private AtomicReference ame = new AtomicReference();

    /**
     * A {@link d} must always have an associated client descriptor.
     *
     * @param client the descriptor of the client.
     * @param googleApiClient the google api client which facilitates communication.
     */
    public d(com.google.android.gms.b.a.d client, com.google.android.gms.b.a.g googleApiClient) {
        super((com.google.android.gms.b.a.g) android.support.v4.app.c.a(googleApiClient, "GoogleApiClient must not be null"));
        this.alF = (com.google.android.gms.b.a.d) android.support.v4.app.c.b(client);
    }

    @Override public final void a(ad disconnectListener) {
        ame.set(disconnectListener);
    }

    private void a(RemoteException remoteException) {
        // Remote failures become a status with code 8 and the exception's message.
        a(new com.google.android.gms.b.a.t(8, remoteException.getLocalizedMessage(), null));
    }

    /**
     * A DeadObjectException fails the call and is rethrown so the caller sees the dead binder;
     * other RemoteExceptions only fail the call.
     */
    @Override public final void a(com.google.android.gms.b.a.c client) throws DeadObjectException {
        try {
            b(client);
        } catch (DeadObjectException e) {
            a(e);
            throw e;
        } catch (RemoteException e) {
            a(e);
            return;
        }
    }

    /**
     * Fails this call with the given status.
     * @param status the failed result, which must not be a success.
     */
    @Override public final void a(com.google.android.gms.b.a.t status) {
        // Only failed statuses are accepted here; the result built by c is delivered through b.
        android.support.v4.app.c.b(!status.qw(), "Failed result must not be success");
        b(c(status));
    }

    protected abstract void b(com.google.android.gms.b.a.c client) throws RemoteException;

    @Override public final void qQ() {
        a((com.google.android.gms.b.a.q) null);
    }

    @Override protected final void qR() {
        // getAndSet(null) ensures the listener is notified at most once, even if qR runs again.
        ad callback = (ad) this.ame.getAndSet(null);
        if (callback != null) {
            callback.b(this);
        }
    }

    @Override public final com.google.android.gms.b.a.d qz() {
        return alF;
    }
}
