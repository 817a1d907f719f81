/*
 * Base for cancellable background jobs: uq submits a qi runnable that records the worker thread in
 * aNa and calls of(), and cancel() calls onStop() then interrupts that thread.
 */
package com.google.android.gms.d;

import java.util.concurrent.Future;

@oq
public abstract class qh implements rn {

  private final Runnable aih = new qi(this);
  volatile Thread aNa;
  private boolean aNb = false;

  public qh() {}

  public qh(boolean useLoaderPool) {
    this.aNb = true;
  }

  public abstract void of();

  public abstract void onStop();

  @Override
  public final void cancel() {
    onStop();
    if (aNa != null) {
      aNa.interrupt();
    }
  }

  @Override
  public final Object oH() {
    return uq();
  }

  public final Future uq() {
    if (aNb) {
      return qv.a(1, aih);
    }
    return qv.c(aih);
  }
}
