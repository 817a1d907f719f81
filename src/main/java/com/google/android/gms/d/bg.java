/*
 * Callback that sends the stored JSON to its je result under the "AFMA_updateActiveView" name; the
 * bb argument is not kept.
 */
package com.google.android.gms.d;

import org.json.JSONObject;

final class bg implements sv {
   private JSONObject aBM;

   bg(bb host, JSONObject activeViewJson) {
      this.aBM = activeViewJson;
   }

   @Override
   public final void r(Object result) {
      ((je)result).a("AFMA_updateActiveView", this.aBM);
   }
}
