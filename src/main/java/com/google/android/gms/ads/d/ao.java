/*
 * Posted by an: clears the owner's pending flag first so a new refresh can be scheduled, then
 * calls d on a still-reachable target.
 */
package com.google.android.gms.ads.d;

import java.lang.ref.WeakReference;

final class ao implements Runnable {

   private WeakReference aim;
   private an ain;

   ao(an owner, WeakReference ref) {
      this.ain = owner;
      this.aim = ref;
   }

   @Override
   public final void run() {
      this.ain.aij = false;
      c_2 target = (c_2) this.aim.get();
      if (target != null) {
         target.d(this.ain.aii);
      }
   }
}
