package com.google.android.gms.d;

import com.google.android.gms.ads.d.aq;

/*
 * Represents a rate limiter, limiting events to at most one per interval.
 */
@oq
public final class sf {

  /*
   * The time of the last event.
   */
  private long aNX;

  /*
   * The minimum interval between events.
   */
  private long aNW;

  /*
   * Mutex used to make the rate limiter thread safe.
   */
  private Object acc;

  /*
   * Constructs a new rate limiter with the given interval limit.
   */
  public sf(long intervalMillis) {
    // Starting at Long.MIN_VALUE keeps the first sum far below any clock reading, so the first
    // call always passes for a non-negative interval.
    aNX = Long.MIN_VALUE;
    acc = new Object();
    this.aNW = intervalMillis;
  }

  /*
   * Returns true and records the current time if the interval has passed since the last
   * recorded event, false otherwise.
   */
  public boolean uC() {
    synchronized (acc) {
      long now = aq.pz().vO();
      // A call exactly one interval later passes. Example: last event 1000, interval 500: 1499 is
      // refused, 1500 passes.
      if (this.aNX + aNW > now) {
        return false;
      } else {
        this.aNX = now;
        return true;
      }
    }
  }
}
