/*
 * Schedules one delayed refresh at a time on a handler. a records the ad and delay, marks a
 * refresh pending and posts aih. When aih runs it clears the pending flag and gives the ad to the
 * target. cancel clears the flag and removes the post.
 */
package com.google.android.gms.ads.d;

import android.support.v4.c.c;

import com.google.android.gms.ads.d.a.a;
import com.google.android.gms.ads.internal.mediation.oq;
import com.google.android.gms.d.rb;

import java.lang.ref.WeakReference;

@oq
public final class an {

   boolean aij;
   boolean aik;
   a aii;
   long ail;
   final Runnable aih;
   final ap aig;


   public an(c_2 mRefreshTarget) {
      this(mRefreshTarget, new ap(rb.aNq));
   }

   private an(c_2 mRefreshTarget, ap handler) {
      this.aij = false;
      this.aik = false;
      this.ail = 0L;
      this.aig = handler;
      // The target is held weakly, so a pending post does not keep it reachable; ao skips the call
      // once it is gone.
      WeakReference weakReference = new WeakReference(mRefreshTarget);
      this.aih = new ao(this, weakReference);
   }

   public final void a(a ad, long delayMs) {
      // While a refresh is pending, further calls are ignored apart from c.u(5).
      if (this.aij) {
         c.u(5);
      } else {
         this.aii = ad;
         this.aij = true;
         this.ail = delayMs;

         // With aik set, the ad and delay are still stored and aij stays true, but nothing is
         // posted until cancel clears it.
         if (!this.aik) {
            String message = new StringBuilder(115)
                  .append("Scheduling ad refresh ")
                  .append(delayMs)
                  .append(" milliseconds from now.").toString();
            c.u(4);
            this.aig.a(this.aih, delayMs);
         }
      }
   }

   public final void cancel() {
      this.aij = false;
      this.aig.a(this.aih);
   }

   public final void e(a ad) {
      // Uses a default delay of 60000 ms, one minute.
      this.a(ad, 60000L);
   }
}
