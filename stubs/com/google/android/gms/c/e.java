// Stand-in for the play-services client's remote creator.
package com.google.android.gms.c;

import android.os.IBinder;

public abstract class e {
    final String className;

    protected e(String className) {
        this.className = className;
    }

    public abstract Object a(IBinder binder);
}
