package com.google.android.gms.d;

/*
 * Holds a single object.
 */
@oq
public final class sh {

  /*
   * The object held in this wrapper.
   */
  Object apW;
}
