/*
 * Collects bytes in a growing buffer through a Base64 stream and returns the encoded text once.
 */
package com.google.android.gms.d;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class bu {
   private ByteArrayOutputStream aCx = new ByteArrayOutputStream(4096);
   /**
    * Flag value 10 combines Base64.NO_WRAP and Base64.URL_SAFE, so the output has no line breaks
    * and uses '-' and '_'.
    */
   private Base64OutputStream aCy = new Base64OutputStream(this.aCx, 10);

   public bu() {
   }

   public final void j(byte[] bytes) throws IOException {
      this.aCy.write(bytes);
   }

   @Override
   public final String toString() {
      try {
         // Closing the Base64 stream flushes its final partial block into aCx.
         this.aCy.close();
      } catch (IOException e) {
         android.support.v4.c.c.u(6);
      }

      try {
         this.aCx.close();
         return this.aCx.toString();
      } catch (IOException e) {
         android.support.v4.c.c.u(6);
         return "";
      } finally {
         // Both streams are cleared, so toString works only once and j must not be called after
         // it.
         this.aCx = null;
         this.aCy = null;
      }
   }
}
