/*
 * Background task that writes use_https to the "admob" preferences with apply(), which does not
 * block on disk; qc.c starts it only when the value changes.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the use_https preference.
 */
final class ql extends qt {

  private Context aeG;
  private boolean aNd;

  ql(Context context, boolean useHttps) {
    super((byte) 0);
    this.aeG = context;
    this.aNd = useHttps;
  }

  @Override
  public final void of() {
    SharedPreferences prefs = this.aeG.getSharedPreferences("admob", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("use_https", this.aNd);
    editor.apply();
  }
}
