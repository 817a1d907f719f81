// Stand-in for the play-services client's parcel read error.
package com.google.android.gms.b.b.a;

import android.os.Parcel;

public class c extends RuntimeException {
    public c(String msg, Parcel p) {
        super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }
}
