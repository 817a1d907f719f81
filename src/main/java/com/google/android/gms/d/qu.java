package com.google.android.gms.d;

import android.os.Bundle;

/**
 * Receives a Bundle of settings.
 */
public interface qu {
  /**
   * Keys that are absent from the bundle should leave the current settings unchanged.
   */
  void o(Bundle bundle);
}
