package com.google.android.gms.d;

/*
 * Represents a callback that can be invoked when a value is resolved.
 */
public interface sv {

  /*
   * Executes this callback with the given result.
   */
  public void r(Object result);
}
