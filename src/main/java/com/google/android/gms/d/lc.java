/*
 * Runnable that reports a failed load to the aIo listener of the held la, passing 5 to c.u on
 * RemoteException.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

import com.google.ads.AdRequest;

final class lc
  implements Runnable
{
  private AdRequest.ErrorCode aIv;
  private la aIu;
  
  lc(la holder, AdRequest.ErrorCode errorCode)
  {
    this.aIu = holder;
    this.aIv = errorCode;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // lm.a turns the error code into an int, e.g. NO_FILL into 3.
      this.aIu.aIo.onAdFailedToLoad(lm.a(aIv));
      return;
    }
    catch (RemoteException e)
    {
      android.support.v4.c.c.u(5);
    }
  }
}
