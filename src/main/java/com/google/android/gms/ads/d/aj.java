/*
 * Runnable that, when run, hands the hub a py built from the stored request info, with every other
 * constructor argument null.
 */
package com.google.android.gms.ads.d;

import com.google.android.gms.ads.internal.mediation.py;
import com.google.android.gms.ads.internal.mediation.pz;

final class aj implements Runnable {

   private pz agC;
   private ai aic;

   aj(ai hub, pz requestInfo) {
      this.aic = hub;
      this.agC = requestInfo;
   }

   @Override
   public final void run() {
      this.aic.b(new py(agC, null, null, null, null, null, null));
   }
}
