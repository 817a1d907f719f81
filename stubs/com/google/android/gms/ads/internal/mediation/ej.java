// Stand-in for the ads SDK's custom template listener.
package com.google.android.gms.ads.internal.mediation;

import android.os.RemoteException;

public interface ej {
    void a(com.google.android.gms.ads.d.b.f template) throws RemoteException;
}
