// Stand-in for the ads SDK's native ad mapper.
package com.google.android.gms.ads.internal.mediation;

import android.os.RemoteException;

public interface kq {
    boolean getOverrideClickHandling() throws RemoteException;
    void j(com.google.android.gms.c.a view) throws RemoteException;
}
