/*
 * Server side of ba: onTransact checks the caller's interface token, then runs nC for code 1, or n
 * with a float read from the parcel for code 2, and writes a no-exception header; other codes fall
 * through to Binder.
 */
package com.google.android.gms.ads.d.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class bb extends Binder implements ba {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                nC();
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                n(data.readFloat());
                reply.writeNoException();
                return true;
            // Answers with the same descriptor that enforceInterface checks, so the two strings
            // must match.
            case 1598968902:
                reply.writeString("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
