// Stand-in for the play-services client's connected client state.
package com.google.android.gms.b.a.a;

final class j extends w {
    j(ag owner) {
        super(owner);
    }
}
