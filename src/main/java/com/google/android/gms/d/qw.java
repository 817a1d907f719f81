package com.google.android.gms.d;

import java.util.concurrent.Callable;

/**
 * Callable wrapper for a Runnable, used by the loader thread pool.
 */
final class qw implements Callable {

  private Runnable aNk;

  qw(Runnable runnable) {
    this.aNk = runnable;
  }

  @Override
  public final Object call() {
    // The callable always returns null.
    this.aNk.run();
    return null;
  }
}
