/*
 * Callback that, when invoked with a web view, releases one count on the latch it was given and
 * then makes that web view visible.
 */
package com.google.android.gms.ads.d;

import com.google.android.gms.ads.internal.mediation.fg;
import com.google.android.gms.d.tc;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class ae implements fg {

   private CountDownLatch ahW;

   ae(CountDownLatch latch) {
      this.ahW = latch;
   }

   @Override
   public final void a(tc webView, Map params) {
      this.ahW.countDown();
      webView.uL().setVisibility(0);
   }
}
