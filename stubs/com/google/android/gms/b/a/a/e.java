// Stand-in for the play-services client's pending result base.
package com.google.android.gms.b.a.a;

public abstract class e {
    protected e(com.google.android.gms.b.a.g client) {
    }

    protected abstract void qR();
    protected abstract com.google.android.gms.b.a.t c(com.google.android.gms.b.a.t status);

    public void a(com.google.android.gms.b.a.q callback) {
    }
}
