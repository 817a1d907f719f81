// Stand-in for the play-services client's disconnected client state.
package com.google.android.gms.b.a.a;

import android.os.Bundle;

/**
 * Every call comes back unchanged and every event is ignored, unlike the library's disconnected
 * state, which queues some calls and rejects others.
 */
class w implements af {
    final ag owner;

    w(ag owner) {
        this.owner = owner;
    }

    public d a(d call) {
        return call;
    }

    public void a(com.google.android.gms.b.a_2 result, com.google.android.gms.b.a.a_2 api, int priority) {
    }

    public d b(d call) {
        return call;
    }

    public void fh(int cause) {
    }

    public void if__2() {
    }

    public void j(Bundle data) {
    }

    public boolean qW() {
        return true;
    }

    public void rb() {
    }
}
