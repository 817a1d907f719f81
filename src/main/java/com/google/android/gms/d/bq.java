/*
 * Holds two counts from bm.a: aCq stores textCount and aCr stores webCount; the task argument is
 * ignored.
 */
package com.google.android.gms.d;

@oq
final class bq {
   final int aCq;
   final int aCr;

   bq(bm task, int textCount, int webCount) {
      this.aCq = textCount;
      this.aCr = webCount;
   }
}
