/*
 * Background task that writes webview_cache_version as an int to the "admob" preferences; qc.uk
 * starts it after raising the held version to the configured one.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the webview cache version preference.
 */
final class qn extends qt {

  private Context aeG;
  private int aNf;

  qn(Context context, int cacheVersion) {
    super((byte) 0);
    this.aeG = context;
    this.aNf = cacheVersion;
  }

  @Override
  public final void of() {
    SharedPreferences prefs = this.aeG.getSharedPreferences("admob", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("webview_cache_version", this.aNf);
    editor.apply();
  }
}
