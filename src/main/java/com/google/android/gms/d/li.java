/*
 * Runnable calling onAdLeftApplication on the aIo listener of the held la; a RemoteException
 * passes 5 to c.u.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

final class li implements Runnable { private la aIu;
  
  li(la holder)
  {
    this.aIu = holder;
  }
  
  @Override
  public final void run() {
    try {
      aIu.aIo.onAdLeftApplication();
    } catch (RemoteException e) {
      android.support.v4.c.c.u(5);
    }
  }
}
