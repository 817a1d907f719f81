/*
 * Task that only calls destroy on the bb it was built with.
 */
package com.google.android.gms.d;

final class bf implements st {
   private bb aBL;

   bf(bb host) {
      this.aBL = host;
   }

   @Override
   public final void run() {
      this.aBL.destroy();
   }
}
