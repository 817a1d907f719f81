/*
 * Bounded queue of at most ten bj captures, guarded by acc. c appends entries and stamps each with
 * a rising fetch id, dropping the oldest when the queue is full. a and b test or remove entries by
 * signature, and sG hands out the best-scoring entry.
 */
package com.google.android.gms.d;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@oq
public final class bk {
   private final Object acc = new Object();
   private List aCa = new LinkedList();
   private int aBZ;

   public final boolean a(bj content) {
      synchronized(this.acc) {
         return this.aCa.contains(content);
      }
   }

   public final boolean b(bj content) {
      synchronized(this.acc) {
         Iterator iterator = this.aCa.iterator();

         while(iterator.hasNext()) {
            bj other = (bj)iterator.next();
            // Skips the same object so that a queued capture does not remove itself; only the
            // first other match is removed.
            if (content != other && other.aBX.equals(content.aBX)) {
               iterator.remove();
               return true;
            }
         }

         return false;
      }
   }

   public final void c(bj content) {
      synchronized(this.acc) {
         if (this.aCa.size() >= 10) {
            String message = "Queue is full, current size = " + this.aCa.size();
            android.support.v4.c.c.u(3);
            this.aCa.remove(0);
         }

         // The fetch id feeds bj's score, so later captures weigh more when aBO is positive.
         content.aBU = this.aBZ++;
         this.aCa.add(content);
      }
   }

   public final bj sG() {
      bj best = null;
      synchronized(this.acc) {
         if (this.aCa.size() == 0) {
            android.support.v4.c.c.u(3);
         } else if (this.aCa.size() >= 2) {
            // The strict comparison keeps the first of equal scores; with scores 5, 9, 9 the
            // earlier 9 is removed and returned.
            int bestScore = Integer.MIN_VALUE;
            Iterator iterator = this.aCa.iterator();

            while(iterator.hasNext()) {
               bj content = (bj)iterator.next();
               if (content.aBW > bestScore) {
                  bestScore = content.aBW;
                  best = content;
               }
            }

            this.aCa.remove(best);
         } else {
            // A lone entry stays queued but loses 100 points each time it is returned.
            best = (bj)this.aCa.get(0);
            synchronized(best.acc) {
               best.aBW -= 100;
            }
         }
      }

      return best;
   }
}
