/*
 * Background task that stores content_url_hashes as a string in the "admob" preferences; qc.do__2
 * starts it only for a non-null value that differs from the one held.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the content URL hashes preference.
 */
final class qr extends qt {

  private Context aeG;
  private String aNh;

  qr(Context context, String contentHashes) {
    super((byte) 0);
    this.aeG = context;
    this.aNh = contentHashes;
  }

  @Override
  public final void of() {
    SharedPreferences prefs = this.aeG.getSharedPreferences("admob", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("content_url_hashes", this.aNh);
    editor.apply();
  }
}
