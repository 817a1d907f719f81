// Stand-in for the play-services client's status.
package com.google.android.gms.b.a;

import android.app.PendingIntent;

public class t {
    private final int code;

    public t(int code, String msg, PendingIntent intent) {
        this.code = code;
    }

    public boolean qw() {
        return code <= 0;
    }
}
