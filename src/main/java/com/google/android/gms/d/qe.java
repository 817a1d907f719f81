package com.google.android.gms.d;

import java.util.HashSet;

/**
 * Receives the set of pending ads.
 */
public interface qe {
  /**
   * This is the live set that qc clears as soon as the call returns.
   */
  void a(HashSet pendingAds);
}
