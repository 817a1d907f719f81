package com.google.android.gms.d;

import android.os.Bundle;

/**
 * Holds a slot identifier and two per-slot counters.
 */
@oq
public final class qf {

  public final qc aiw;
  public final String aMv;
  public final Object acc = new Object();
  public int aMX;
  public int aMY;

  private qf(qc adRequestManager, String str) {
    this.aiw = adRequestManager;
    this.aMv = str;
  }

  /**
   * The slot is bound to the shared qc that aq.py() returns.
   */
  public qf(String str) {
    this(com.google.android.gms.ads.d.aq.py(), str);
  }

  /**
   * Serializes the slot's counters into a Bundle.
   */
  public final Bundle ua() {
    // Code that writes aMX and aMY should hold acc, so that ua() reads both counters as one
    // consistent pair.
    synchronized (acc) {
      Bundle bundle = new Bundle();
      bundle.putInt("pmnli", this.aMX);
      bundle.putInt("pmnll", this.aMY);
      return bundle;
    }
  }
}
