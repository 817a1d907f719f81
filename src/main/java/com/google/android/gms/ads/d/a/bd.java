/*
 * Server side of bc, plus i, which turns a raw binder into a bc: a local bc object is returned as
 * it is, and any other binder gets a be proxy.
 */
package com.google.android.gms.ads.d.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class bd extends Binder implements bc {
    public static bc i(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        return (localInterface == null || !(localInterface instanceof bc)) ? new be(binder) : (bc) localInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                // Reads the wrapped object first and the int second, the same order in which be
                // writes them, and puts the resulting binder in the reply after the no-exception
                // header.
                IBinder result = a(com.google.android.gms.c.b.p(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            case 1598968902:
                reply.writeString("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
