/*
 * Runnable that calls onAdLeftApplication on the aIo listener of the held la, passing 5 to c.u on
 * RemoteException.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

final class ld
  implements Runnable
{
  private la aIu;
  
  ld(la holder)
  {
    this.aIu = holder;
  }
  
  @Override
  public final void run()
  {
    try
    {
      this.aIu.aIo.onAdLeftApplication();
      return;
    }
    catch (RemoteException e)
    {
      android.support.v4.c.c.u(5);
    }
  }
}
