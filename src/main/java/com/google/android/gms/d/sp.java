package com.google.android.gms.d;

/*
 * Represents a transformation applied to an object.
 */
public interface sp {

  /**
   * Applies a transformation to the given object to produce a new object.
   */
  public Object z(Object input);
}
