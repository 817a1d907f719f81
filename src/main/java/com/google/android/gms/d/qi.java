package com.google.android.gms.d;

/**
 * Runnable that records the running thread on its qh before calling of().
 */
final class qi implements Runnable {

  private qh aNc;

  qi(qh asyncWorker) {
    this.aNc = asyncWorker;
  }

  @Override
  public final void run() {
    // The thread is recorded before of() runs, so cancel() can interrupt it during of().
    aNc.aNa = Thread.currentThread();
    aNc.of();
  }
}
