/*
 * Binder interface with one call that takes a wrapped object and an int and returns a binder.
 */
package com.google.android.gms.ads.d.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface bc extends IInterface {
    IBinder a(com.google.android.gms.c.a objectWrapper, int value) throws RemoteException;
}
