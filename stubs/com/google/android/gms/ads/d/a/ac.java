// Stand-in for the ads SDK's ad listener interface.
package com.google.android.gms.ads.d.a;

import android.os.RemoteException;

public interface ac {
    void onAdClicked() throws RemoteException;
    void onAdClosed() throws RemoteException;
    void onAdFailedToLoad(int code) throws RemoteException;
    void onAdLeftApplication() throws RemoteException;
    void onAdLoaded() throws RemoteException;
    void onAdOpened() throws RemoteException;
}
