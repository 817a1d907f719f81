package com.google.android.gms.d;

import java.util.concurrent.Callable;

/**
 * Runnable that runs a callable, stores its result and reports and cancels
 * on failure.
 */
final class qy implements Runnable {

  private sk aNl;
  private Callable aNm;

  qy(sk resultFuture, Callable callable) {
    this.aNl = resultFuture;
    this.aNm = callable;
  }

  @Override
  public final void run() {
    try {
      // Priority 10 is THREAD_PRIORITY_BACKGROUND.
      android.os.Process.setThreadPriority(10);
      Object result = this.aNm.call();
      this.aNl.B(result);
    } catch (Exception e) {
      com.google.android.gms.ads.d.aq.py().b(e, true);
      this.aNl.cancel(true);
    }
  }
}
