package com.google.android.gms.d;

import android.support.v4.c.c;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Collects results for a list of futures, putting non-null values in the given future
 * once all of them have completed.
 */
final class so implements Runnable {

  /**
   * The atomic counter of the number of completed futures.
   */
  private AtomicInteger aOm;

  /**
   * The number of futures whose results should be collected.
   */
  private int aOn;

  /**
   * The future whose value is set to a merged result of all the futures.
   */
  private sk aOo;

  /**
   * The list of futures to be merged.
   */
  private List aOp;

  /**
   * Constructs a new results collector that waits for the given number of futures
   * to complete in order to set the given target with the combined results from
   * the given list of futures.
   */
  so(AtomicInteger completedCount, int expectedCount, sk target, List futures) {
    this.aOm = completedCount;
    this.aOn = expectedCount;
    this.aOo = target;
    this.aOp = futures;
  }

  @Override
  public void run() {

    // Every call bumps the shared counter, and only calls that bring it to at least aOn gather
    // results. Example: with aOn 3, the third call collects.
    if (this.aOm.incrementAndGet() >= this.aOn) {

      try {
        sk target = this.aOo;
        List futures = this.aOp;
        List<Object> results = new ArrayList<>();
        for (Object future : futures) {

          // get blocks if that future is not done yet.
          Object result = ((sq) future).get();

          // Null results are dropped, so the list may be shorter than the futures and positions
          // need not match.
          if (result != null) {
            results.add(result);
          }
        }
        target.B(results);
      } catch (InterruptedException | ExecutionException e) {
        // On failure the target is cancelled, so that its waiters and listeners are released.
        c.u(5);
        this.aOo.cancel(false);
      }
    }
  }
}
