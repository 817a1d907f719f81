// Stand-in for the play-services client's API client.
package com.google.android.gms.b.a.a;

public class x {
    static void access$100(x client) {
    }

    static void access$200(x client) {
    }

    void rl() {
    }
}
