/*
 * Runnable that passes its stored request to the hub's agZ.aiW object; a RemoteException from that
 * call is caught and only c.u(5) runs.
 */
package com.google.android.gms.ads.d;

import android.os.RemoteException;
import android.support.v4.c.c;

import com.google.android.gms.ads.d.b.d;

final class ak implements Runnable {

   private d aid;
   private ai aic;

   ak(ai hub, d request) {
      this.aic = hub;
      this.aid = request;
   }

   @Override
   public final void run() {
      try {
         this.aic.agZ.aiW.a(this.aid);
      } catch (RemoteException e) {
         c.u(5);
      }
   }
}
