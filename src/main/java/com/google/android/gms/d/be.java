/*
 * Callback that casts its result to je, calls access$000 on bb with true, passes the je to b, then
 * calls sr and ab(false).
 */
package com.google.android.gms.d;

final class be implements sv {
   private bb aBL;

   be(bb host) {
      this.aBL = host;
   }

   @Override
   public final void r(Object result) {
      je lis = (je)result;
      bb.access$000(this.aBL, true);
      this.aBL.b(lis);
      this.aBL.sr();
      this.aBL.ab(false);
   }
}
