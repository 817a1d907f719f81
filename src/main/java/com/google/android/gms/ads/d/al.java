/*
 * Runnable that passes its stored event to the hub's agZ.aiX object; a RemoteException from that
 * call is caught and only c.u(5) runs.
 */
package com.google.android.gms.ads.d;

import android.os.RemoteException;
import android.support.v4.c.c;

import com.google.android.gms.ads.d.b.e;

final class al implements Runnable {

   private e aie;
   private ai aic;

   al(ai hub, e event) {
      this.aic = hub;
      this.aie = event;
   }

   @Override
   public final void run() {
      try {
         this.aic.agZ.aiX.a(this.aie);
      } catch (RemoteException e) {
         c.u(5);
      }
   }
}
