/*
 * Callback that calls c.u(5), releases one count on the latch it was given, and then destroys the
 * web view passed to it.
 */
package com.google.android.gms.ads.d;

import android.support.v4.c.c;

import com.google.android.gms.ads.internal.mediation.fg;
import com.google.android.gms.d.tc;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class af implements fg {

   private CountDownLatch ahW;

   af(CountDownLatch latch) {
      this.ahW = latch;
   }

   @Override
   public final void a(tc webView, Map params) {
      c.u(5);
      // The latch is counted down before destroy, so a waiter is released even if destroy throws.
      this.ahW.countDown();
      webView.destroy();
   }
}
