package com.google.android.gms.d;

/**
 * Base class for the tasks that write a single value to the "admob"
 * preferences; stopping them needs no work.
 */
abstract class qt extends qh {

  private qt() {}

  /* synthetic accessor */
  qt(byte b) {
    this();
  }

  @Override
  public final void onStop() {}
}
