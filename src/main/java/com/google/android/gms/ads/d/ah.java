/*
 * Stores a float under a per-instance lock and reports whether it is non-negative, and sets a
 * one-time flag under the class-wide lock.
 */
package com.google.android.gms.ads.d;

import android.support.v4.c.c;

import com.google.android.gms.ads.d.a.bb;
import com.google.android.gms.ads.internal.mediation.oq;

@oq
public final class ah extends bb {

   private float aib;
   private boolean aia;
   private Object acc = new Object();
   private static final Object abK = new Object();



   public static ah pm() {
      synchronized (abK) {
         return null;
      }
   }


   @Override
   public final void n(float f) {
      synchronized (this.acc) {
         this.aib = f;
      }
   }

   @Override
   public final void nC() {
      synchronized (abK) {
         // Only the first call sets the flag; every later call takes the c.u(5) branch instead.
         if (this.aia) {
            c.u(5);
         } else {
            this.aia = true;
         }
      }
   }

   public final float pn() {
      synchronized (this.acc) {
         return this.aib;
      }
   }

   public final boolean po() {
      synchronized (this.acc) {
         // The field starts at 0.0, which counts as non-negative, so this is true before n is ever
         // called.
         return this.aib >= 0.0F;
      }
   }
}
