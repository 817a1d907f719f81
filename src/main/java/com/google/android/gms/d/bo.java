/*
 * Asks a WebView for its page body text through JavaScript and sends the JSON string result to bp,
 * which adds it to aCm.
 */
package com.google.android.gms.d;

import android.webkit.ValueCallback;
import android.webkit.WebView;

final class bo implements Runnable {
   final WebView aCn;
   final bm aCk;
   final boolean aCo;
   private ValueCallback aCl;
   final bj aCm;

   bo(bm task, bj content, WebView webView, boolean viewable) {
      this.aCk = task;
      this.aCm = content;
      this.aCn = webView;
      this.aCo = viewable;
      this.aCl = new bp(this);
   }

   @Override
   public final void run() {
      // With JavaScript disabled nothing runs and bp is never called.
      if (this.aCn.getSettings().getJavaScriptEnabled()) {
         try {
            this.aCn.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", this.aCl);
         } catch (Throwable e) {
            // On failure bp still receives an empty string, so it can lower aBV.
            this.aCl.onReceiveValue("");
         }
      }
   }
}
