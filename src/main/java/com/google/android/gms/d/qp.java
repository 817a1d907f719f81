/*
 * Background task that writes content_url_opted_out to the "admob" preferences; qk.d(Context,
 * boolean) starts it, which qc.ah calls only when the opt-out value changes.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the content URL opt-out preference.
 */
final class qp extends qt {

  private Context aeG;
  private boolean aNg;

  qp(Context context, boolean optedOut) {
    super((byte) 0);
    this.aeG = context;
    this.aNg = optedOut;
  }

  @Override
  public final void of() {
    SharedPreferences prefs = this.aeG.getSharedPreferences("admob", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("content_url_opted_out", this.aNg);
    editor.apply();
  }
}
