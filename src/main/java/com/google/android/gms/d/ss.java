package com.google.android.gms.d;

/*
 * Represents an object that resolves a value that can be asynchronously queried.
 */
public interface ss {

  /*
   * Triggers the value resolution with the given value.
   */
  public void C(Object value);

  /*
   * Adds a callback for values resolved or failed.
   */
  public void a(sv successCallback, st failureCallback);
}
