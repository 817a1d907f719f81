/*
 * Callback that handles a click reported by a web view. It uses the native listener if one is set
 * and falls back to the content listener only when the native one is null; with neither set it
 * does nothing. When the chosen listener does not override click handling, it receives the view
 * wrapped by d.x and the click notifier's ahq is told the ad was clicked. Otherwise the web view
 * goes to ab.access$100.
 */
package com.google.android.gms.ads.d;

import android.os.RemoteException;
import android.support.v4.c.c;
import android.view.View;

import com.google.android.gms.c.d;
import com.google.android.gms.ads.internal.mediation.fg;
import com.google.android.gms.ads.internal.mediation.kn;
import com.google.android.gms.ads.internal.mediation.kq;
import com.google.android.gms.d.tc;

import java.util.Map;

final class ag implements fg {

   private kq ahZ;
   private q ahY;
   private kn ahX;


   ag(kn nativeListener, q clickNotifier, kq contentListener) {
      this.ahX = nativeListener;
      this.ahY = clickNotifier;
      this.ahZ = contentListener;
   }

   @Override
   public final void a(tc webView, Map params) {
      View webViewView = webView.uL();
      try {
         // The content listener is only consulted when this is null, even if both were supplied.
         if (this.ahX != null) {
            if (!this.ahX.getOverrideClickHandling()) {
               this.ahX.j(d.x(webViewView));
               this.ahY.ahq.onAdClicked();
            } else {
               ab.access$100(webView);
            }
         } else if (this.ahZ != null) {
            if (!this.ahZ.getOverrideClickHandling()) {
               this.ahZ.j(d.x(webViewView));
               this.ahY.ahq.onAdClicked();
            } else {
               ab.access$100(webView);
            }
         }
      } catch (RemoteException e) {
         c.u(5);
         return;
      }
   }
}
