package com.google.android.gms.d;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

@oq
public final class bs {
   private final br aCw = new bw();
   private final int aCu;
   private final int aCt;
   private final int aCv;

   public bs(int maxSize) {
      this.aCu = maxSize;
      this.aCt = 6;
      this.aCv = 0;
   }

   private String cK(String text) {
      String[] lines = text.split("\n");
      // split drops trailing empty strings, so a single empty text, which becomes "\n", yields no
      // lines and an empty signature.
      if (lines.length == 0) {
         return "";
      } else {
         bu encoder = new bu();
         PriorityQueue queue = new PriorityQueue(this.aCu, new bt(this));

         for(int i = 0; i < lines.length; ++i) {
            String[] words = bv.cM(lines[i]);
            if (words.length != 0) {
               bx.a(words, this.aCu, 6, queue);
            }
         }

         // PriorityQueue iteration follows the heap's internal layout, not comparator order.
         Iterator iterator = queue.iterator();

         while(iterator.hasNext()) {
            by shingle = (by)iterator.next();

            try {
               encoder.j(this.aCw.cJ(shingle.aCI));
            } catch (IOException e) {
               android.support.v4.c.c.u(6);
               // After a write failure, the bytes encoded so far are still returned.
               break;
            }
         }

         return encoder.toString();
      }
   }

   public final String c(ArrayList texts) {
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = texts.iterator();

      while(iterator.hasNext()) {
         String text = (String)iterator.next();
         buffer.append(text.toLowerCase(Locale.US));
         buffer.append('\n');
      }

      return this.cK(buffer.toString());
   }
}
