/*
 * Base class for hashers: subclasses turn text into bytes through cJ, and sK lazily obtains an MD5
 * MessageDigest kept in a static field.
 */
package com.google.android.gms.d;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class br {
   private static MessageDigest aCs = null;
   protected Object acc = new Object();

   abstract byte[] cJ(String text);

   protected final MessageDigest sK() {
      synchronized(this.acc) {
         if (aCs != null) {
            return aCs;
         } else {
            // Both passes of the loop call getInstance; if neither succeeds, null is returned and
            // the next call tries again.
            int attempt;
            for(attempt = 0; attempt < 2; ++attempt) {
               try {
                  aCs = MessageDigest.getInstance("MD5");
               } catch (NoSuchAlgorithmException e) {
               }
            }

            return aCs;
         }
      }
   }
}
