/*
 * Static starters for the preference tasks: a through d each create a different task bound to a
 * context and a qu listener, and the boolean overload of d starts qp, which stores
 * content_url_opted_out. Each returns the Future from uq.
 */
package com.google.android.gms.d;

import android.content.Context;

import java.util.concurrent.Future;

/**
 * Static helpers that start the asynchronous preference tasks.
 */
@oq
public class qk implements com.google.android.gms.ads.d.c.y {

  public static Future a(Context context, qu bundleListener) {
    return new qm(context, bundleListener).uq();
  }

  public static Future b(Context context, qu bundleListener) {
    return new qo(context, bundleListener).uq();
  }

  public static Future c(Context context, qu bundleListener) {
    return new qq(context, bundleListener).uq();
  }

  public static Future d(Context context, qu bundleListener) {
    return new qs(context, bundleListener).uq();
  }

  public static Future d(Context context, boolean optOut) {
    return new qp(context, optOut).uq();
  }
}
