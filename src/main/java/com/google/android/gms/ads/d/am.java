/*
 * Runnable that looks up an ej in the hub's agZ.aiZ map by the stored event name and gives it the
 * payload's aMo field, cast to f.
 */
package com.google.android.gms.ads.d;

import android.os.RemoteException;
import android.support.v4.c.c;

import com.google.android.gms.ads.d.b.f;
import com.google.android.gms.ads.internal.mediation.ej;
import com.google.android.gms.ads.internal.mediation.py;

final class am implements Runnable {

   private py ahp;
   private String aif;
   private ai aic;

   am(ai hub, String eventName, py payload) {
      this.aic = hub;
      this.aif = eventName;
      this.ahp = payload;
   }

   @Override
   public final void run() {
      try {
         ((ej) this.aic.agZ.aiZ.get(this.aif))
               .a((f) this.ahp.aMo);
      } catch (RemoteException e) {
         c.u(5);
      }
   }
}
