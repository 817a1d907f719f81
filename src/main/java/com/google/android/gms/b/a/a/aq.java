package com.google.android.gms.b.a.a;

import com.google.android.gms.b.a_2;

/**
 * Forwards connection failures of a client to the owner's handler.
 *
 */
final class aq implements com.google.android.gms.b.a.k {
    private ap anW;
    public final com.google.android.gms.b.a.k anV;
    public final com.google.android.gms.b.a.g anU;
    public final int anT;

    public aq(ap owner, int requestId,
              com.google.android.gms.b.a.g client, com.google.android.gms.b.a.k callback) {
        this.anW = owner;
        this.anT = requestId;
        this.anU = client;
        this.anV = callback;
        // Fields are set before registering with the client, so callbacks through a find them
        // assigned.
        client.a(this);
    }

    /**
     * Passes the connection result on to the owner for processing.
     */
    @Override
    public final void a(a_2 result) {
        // ar runs on anQ's thread and carries this request id.
        this.anW.anQ.post(new ar(this.anW, this.anT, result));
    }
}
