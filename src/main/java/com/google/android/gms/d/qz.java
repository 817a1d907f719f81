package com.google.android.gms.d;

import java.util.concurrent.Future;

/**
 * Propagates cancellation of an sk to the inner task future.
 */
final class qz implements Runnable {

  private sk aNl;
  private Future aNn;

  qz(sk resultFuture, Future future) {
    this.aNl = resultFuture;
    this.aNn = future;
  }

  @Override
  public final void run() {
    // Only cancellation is forwarded. Normal completion leaves the inner future alone.
    if (this.aNl.isCancelled()) {
      this.aNn.cancel(true);
    }
  }
}
