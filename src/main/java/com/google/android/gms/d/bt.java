/*
 * Orders by entries by aCJ ascending, then by aCH; the bs argument is not used.
 */
package com.google.android.gms.d;

import java.util.Comparator;

final class bt implements Comparator {
   bt(bs generator) {
   }

   @Override
   public final int compare(Object first, Object second) {
      by left = (by)first;
      by right = (by)second;
      int result = left.aCJ - right.aCJ;
      if (result == 0) {
         // The long difference of aCH is narrowed to int.
         result = (int)(left.aCH - right.aCH);
      }

      return result;
   }
}
