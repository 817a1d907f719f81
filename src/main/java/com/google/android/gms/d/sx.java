package com.google.android.gms.d;

/*
 * Represents a pair of callbacks waiting for a value to be resolved.
 */
final class sx {

  /*
   * The success callback to be invoked when the value is resolved.
   */
  public final sv aOw;

  /*
   * The failure callback to be invoked when resolution of the value fails.
   */
  public final st aOx;

  /*
   * Constructs a new pending callback, storing its callbacks.
   */
  public sx(sw value, sv successCallback, st failureCallback) {
    // The sw argument is not stored; only the two callbacks are kept.
    this.aOw = successCallback;
    this.aOx = failureCallback;
  }
}
