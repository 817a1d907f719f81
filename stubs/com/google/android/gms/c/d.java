// Stand-in for the play-services client's object wrapper.
package com.google.android.gms.c;

import android.os.Binder;
import android.os.IBinder;

public final class d extends Binder implements a {
    final Object object;

    private d(Object object) {
        this.object = object;
    }

    public static a x(Object object) {
        return new d(object);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
