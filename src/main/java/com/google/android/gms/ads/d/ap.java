/*
 * Wrapper over an Android Handler: one overload posts a runnable after a delay, the other removes
 * its pending posts.
 */
package com.google.android.gms.ads.d;

import android.os.Handler;

public final class ap {

   private final Handler mHandler;

   public ap(Handler mHandler) {
      this.mHandler = mHandler;
   }

   public final void a(Runnable mRunnable) {
      this.mHandler.removeCallbacks(mRunnable);
   }

   public final boolean a(Runnable mRunnable, long delay) {
      return this.mHandler.postDelayed(mRunnable, delay);
   }
}
