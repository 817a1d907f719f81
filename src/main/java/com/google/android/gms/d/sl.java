package com.google.android.gms.d;

import java.util.concurrent.TimeUnit;

/*
 * A listenable future with a value available immediately.
 */
@oq
public final class sl implements sq {

  /*
   * The callback queue for the future.
   * It is marked ready on construction, as the value is already available.
   */
  private final sr aOg;

  /*
   * The value already available in the future.
   */
  private final Object aOe;

  /*
   * Creates a future that is already done with the given value.
   */
  public sl(Object value) {
    this.aOe = value;
    this.aOg = new sr();
    // The queue is marked ready immediately, so listeners added through d run at once instead of
    // being buffered.
    this.aOg.uH();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // This future cannot be cancelled; isCancelled therefore always stays false.
    return false;
  }

  @Override
  public void d(Runnable runnable) {
    this.aOg.d(runnable);
  }

  @Override
  public Object get() {
    return this.aOe;
  }

  @Override
  public Object get(long timeout, TimeUnit unit) {
    // The timeout is ignored because the value already exists, so this never blocks.
    return this.aOe;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    return true;
  }
}
