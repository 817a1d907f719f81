/*
 * Client proxy for bc that forwards a over the held binder as transaction 1.
 */
package com.google.android.gms.ads.d.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class be implements bc {
    private IBinder abP;

    be(IBinder remote) {
        this.abP = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.abP;
    }

    @Override
    public final IBinder a(com.google.android.gms.c.a objectWrapper, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            data.writeStrongBinder(objectWrapper != null ? objectWrapper.asBinder() : null);
            data.writeInt(value);
            // Flags 0 makes this a blocking call that waits for the reply.
            this.abP.transact(1, data, reply, 0);
            reply.readException();
            IBinder readStrongBinder = reply.readStrongBinder();
            return readStrongBinder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
