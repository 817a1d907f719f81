/*
 * Runnable that reports a failed load to the aIo listener of the held la, passing 5 to c.u on
 * RemoteException.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

import com.google.ads.AdRequest;

final class lh implements Runnable { private la aIu;
  private AdRequest.ErrorCode aIv;
  
  lh(la holder, AdRequest.ErrorCode errorCode)
  {
    this.aIu = holder;
    this.aIv = errorCode;
  }
  
  @Override
  public final void run() {
    try {
      // lm.a turns the code into an int, e.g. NO_FILL into 3.
      aIu.aIo.onAdFailedToLoad(lm.a(aIv));
    } catch (RemoteException e) {
      android.support.v4.c.c.u(5);
    }
  }
}
