// Stand-in for the ads SDK's remote reward item.
package com.google.android.gms.ads.d.f.a;

import android.os.RemoteException;

public interface a {
    String getType() throws RemoteException;
    int oN() throws RemoteException;
}
