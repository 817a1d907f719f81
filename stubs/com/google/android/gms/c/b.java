// Stand-in for the play-services client's object wrapper from a binder.
package com.google.android.gms.c;

import android.os.IBinder;

public final class b {
    public static a p(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
