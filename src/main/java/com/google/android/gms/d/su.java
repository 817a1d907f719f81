/*
 * Implements the failure callback with a run method that deliberately does nothing.
 */
package com.google.android.gms.d;

public final class su implements st {
  @Override
  public void run() {
    // Do nothing
  }
}
