package com.google.android.gms.d;

import android.os.StrictMode;
import android.support.v4.c.c;

import com.google.android.gms.ads.d.aq;
import com.google.android.gms.ads.d.c.y;
import com.google.android.gms.ads.d.c.z;

import java.util.concurrent.Callable;

/*
 * Helper for running operations under a relaxed StrictMode policy.
 */
@oq
public class si implements z {

  /**
   * Runs the given operation with a ThreadPolicy that allows disk access on the calling thread.
   * Returns null if the operation throws.
   */
  public static Object b(Callable operation) {

    // The caller's policy is saved first so the finally block restores it exactly, even when the
    // operation throws.
    StrictMode.ThreadPolicy existingPolicy = StrictMode.getThreadPolicy();
    Object result = null;
    try {
      // The builder starts from the existing policy, so only disk reads and writes are relaxed.
      StrictMode.setThreadPolicy(
          new StrictMode.ThreadPolicy.Builder(existingPolicy)
              .permitDiskReads()
              .permitDiskWrites()
              .build());
      result = operation.call();
    } catch (Throwable t) {
      // A failure is swallowed here. The caller gets null, which looks the same as an operation
      // that returned null.
      c.u(6);
      aq.py().b(t, true);
    } finally {
      StrictMode.setThreadPolicy(existingPolicy);
    }

    return result;
  }

  @Override
  public y os() {
    return new qk();
  }
}
