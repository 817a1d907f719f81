/*
 * Runs work on one of two fixed pools, ten "Default" threads or five "Loader" threads, and returns
 * an sk future. Each task is wrapped in qy, which stores the result or cancels sk on failure, and
 * a qz handed to sk's aOg cancels the pool future once sk is cancelled.
 */
package com.google.android.gms.d;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

@oq
public final class qv {

  private static final ExecutorService aNi = Executors.newFixedThreadPool(10, dp("Default"));
  private static final ExecutorService aNj = Executors.newFixedThreadPool(5, dp("Loader"));

  public static sq a(int i, Runnable runnable) {
    if (i != 1) {
      return a(aNi, new qx(runnable));
    }
    return a(aNj, new qw(runnable));
  }

  public static sq c(Runnable runnable) {
    return a(0, runnable);
  }

  private static ThreadFactory dp(String prefix) {
    return new ra(prefix);
  }

  public static sq a(Callable callable) {
    return a(aNi, callable);
  }

  public static sq a(ExecutorService executor, Callable callable) {
    sk settableFuture = new sk();
    try {
      Future future = executor.submit(new qy(settableFuture, callable));
      qz cancelWatcher = new qz(settableFuture, future);
      settableFuture.aOg.e(cancelWatcher);
    } catch (RejectedExecutionException unused) {
      android.support.v4.c.c.u(5);
      settableFuture.cancel(true);
    }
    return settableFuture;
  }
}
