package com.google.android.gms.d;

/*
 * An exception that may wrap a cause.
 */
public final class sg extends oo {

  /**
   * Constructs a new exception.
   */
  public sg() {
    // This type adds no state; both constructors defer entirely to oo.
    super();
  }

  /**
   * Constructs a new exception with the given cause.
   */
  public sg(Throwable cause) {
    super(cause);
  }
}
