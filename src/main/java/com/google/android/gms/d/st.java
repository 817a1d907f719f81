package com.google.android.gms.d;

/*
 * Represents a callback that can be invoked when a value fails to resolve.
 */
public interface st {

  /*
   * Executes this callback.
   */
  public void run();
}
