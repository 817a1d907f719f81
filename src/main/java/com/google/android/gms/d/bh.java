/*
 * Callback that casts its result to je and passes it to bb.c.
 */
package com.google.android.gms.d;

final class bh implements sv {
   private bb aBL;

   bh(bb host) {
      this.aBL = host;
   }

   @Override
   public final void r(Object result) {
      je lis = (je)result;
      this.aBL.c(lis);
   }
}
