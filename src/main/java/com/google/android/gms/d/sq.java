package com.google.android.gms.d;

import java.util.concurrent.Future;

/*
 * Represents a future to which listeners can be added.
 */
public interface sq extends Future {

  /*
   * Adds the given runnable to this future as a listener.
   */
  public void d(Runnable runnable);
}
