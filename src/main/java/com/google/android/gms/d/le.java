/*
 * Runnable that calls onAdOpened on the aIo listener of the held la, passing 5 to c.u on
 * RemoteException.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

final class le
  implements Runnable
{
  private la aIu;
  
  le(la holder)
  {
    this.aIu = holder;
  }
  
  @Override
  public final void run()
  {
    try
    {
      this.aIu.aIo.onAdOpened();
      return;
    }
    catch (RemoteException e)
    {
      android.support.v4.c.c.u(5);
    }
  }
}
