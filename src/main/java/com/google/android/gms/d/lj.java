/*
 * Runnable calling onAdOpened on the aIo listener of the held la; a RemoteException passes 5 to
 * c.u.
 */
package com.google.android.gms.d;

import android.os.RemoteException;

final class lj implements Runnable { private la aIu;
  
  lj(la holder)
  {
    this.aIu = holder;
  }
  
  @Override
  public final void run() {
    try {
      aIu.aIo.onAdOpened();
    } catch (RemoteException e) {
      android.support.v4.c.c.u(5);
    }
  }
}
