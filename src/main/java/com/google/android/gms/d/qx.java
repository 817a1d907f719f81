package com.google.android.gms.d;

import java.util.concurrent.Callable;

/**
 * Callable wrapper for a Runnable, used by the default thread pool.
 */
final class qx implements Callable {

  private Runnable aNk;

  qx(Runnable runnable) {
    this.aNk = runnable;
  }

  @Override
  public final Object call() {
    // The callable always returns null.
    this.aNk.run();
    return null;
  }
}
