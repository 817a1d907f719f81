/*
 * Captures content from one view: builds a bj from bm's settings, lets bm.a fill it and count its
 * sources, computes its signature, and queues it in aCe. Failures are logged and reported through
 * aCf.
 */
package com.google.android.gms.d;

import android.view.View;

final class bn implements Runnable {
   private bm aCk;
   private View aCj;

   bn(bm task, View view) {
      this.aCk = task;
      this.aCj = view;
   }

   @Override
   public final void run() {
      bm fetchTask = this.aCk;
      View view = this.aCj;

      try {
         bj content = new bj(fetchTask.aBN, fetchTask.aCh, fetchTask.aBP, fetchTask.aCi);
         bq counts = fetchTask.a(view, content);
         content.sF();
         // The capture is queued only if some source was counted; when aCr is zero it also needs
         // text and no matching entry already in the queue.
         if ((counts.aCq != 0 || counts.aCr != 0) && (counts.aCr != 0 || content.aBT != 0) && (counts.aCr != 0 || !fetchTask.aCe.a(content))) {
            fetchTask.aCe.c(content);
         }
      } catch (Exception e) {
         android.support.v4.c.c.u(6);
         op excReporter = fetchTask.aCf;
         excReporter.a(e, true);
      }
   }
}
