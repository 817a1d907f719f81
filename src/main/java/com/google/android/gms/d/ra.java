/*
 * Thread factory for the qv pools: each factory keeps its own counter starting at 1, so the
 * "Loader" pool names threads "AdWorker(Loader) #1", "#2" and so on.
 */
package com.google.android.gms.d;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadFactory that names its threads "AdWorker(name) #n".
 */
final class ra implements ThreadFactory {

  private String aNp;
  private final AtomicInteger aNo;

  ra(String name) {
    this.aNp = name;
    this.aNo = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable,
        "AdWorker(" + this.aNp + ") #" + this.aNo.getAndIncrement());
  }
}
