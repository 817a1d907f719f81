/*
 * Receives the JavaScript result from bo and lowers aCm's pending count. It then adds the parsed
 * text through i, prefixed by the page title when there is one, so the signature is rebuilt. Once
 * no results remain pending, an older queued entry with the same signature is removed from aCe.
 */
package com.google.android.gms.d;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

final class bp implements ValueCallback {
   private bo aCp;

   bp(bo owner) {
      this.aCp = owner;
   }

   @Override
   public final void onReceiveValue(Object value) {
      String json = (String)value;
      bm task = this.aCp.aCk;
      bj activityContent = this.aCp.aCm;
      WebView webView = this.aCp.aCn;
      boolean viewable = this.aCp.aCo;
      synchronized(activityContent.acc) {
         // Decremented before parsing, so empty or malformed results still count as done.
         --activityContent.aBV;
      }

      try {
         if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            String text = jsonObject.optString("text");
            if (!TextUtils.isEmpty(webView.getTitle())) {
               activityContent.i(webView.getTitle() + "\n" + text, viewable);
            } else {
               activityContent.i(text, viewable);
            }
         }

         // Also runs for empty results, but not after a JSON parse failure.
         if (activityContent.sD()) {
            task.aCe.b(activityContent);
         }
      } catch (JSONException e) {
         // Malformed JSON is only logged and is not reported to aCf.
         android.support.v4.c.c.u(3);
      } catch (Throwable e) {
         android.support.v4.c.c.u(3);
         op repo = task.aCf;
         repo.a(e, true);
      }
   }
}
