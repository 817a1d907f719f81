/*
 * Collects the text fragments of one capture and scores them. Fragments enter through i or j,
 * which keep all text in aBR and the viewable part in aBS; sF then rescores and, when the score
 * rises, rebuilds both signatures with bs. aBV counts pending asynchronous additions: sE raises
 * it, bp lowers it, and sD reports when it is zero. All mutable state is guarded by acc, which bk
 * and bp also lock.
 */
package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.Iterator;

@oq
public final class bj {
   private final int aBN;
   private final int aBO;
   private final int aBP;
   private final bs aBQ;
   /**
    * Package-visible so bk and bp can lock it when they change aBW or aBV.
    */
   final Object acc = new Object();
   private ArrayList aBR = new ArrayList();
   private ArrayList aBS = new ArrayList();
   int aBT = 0;
   int aBW;
   int aBU = 0;
   int aBV = 0;
   public String aBX = "";
   public String aBY = "";

   public bj(int weightFirst, int weightSecond, int minLength, int signatureSize) {
      this.aBN = weightFirst;
      this.aBO = weightSecond;
      this.aBP = minLength;
      this.aBQ = new bs(signatureSize);
   }

   /**
    * The score is a weighted sum; for example, weights 1 and 3 with length 200 and fetch id 4 give
    * 212.
    */
   private int aH(int totalLength, int fetchId) {
      return this.aBN * totalLength + this.aBO * fetchId;
   }

   /**
    * Joins texts with spaces for display, stopping after the piece that pushes the buffer past
    * maxLength, then cuts the result to maxLength; for ["abc","de"] and 4 the result is "abc ".
    */
   private static String c(ArrayList texts, int maxLength) {
      if (texts.isEmpty()) {
         return "";
      } else {
         StringBuffer buffer = new StringBuffer();
         Iterator iterator = texts.iterator();

         while(iterator.hasNext()) {
            String text = (String)iterator.next();
            buffer.append(text);
            buffer.append(' ');
            if (buffer.length() > maxLength) {
               break;
            }
         }

         buffer.deleteCharAt(buffer.length() - 1);
         String joined = buffer.toString();
         if (joined.length() >= maxLength) {
            joined = joined.substring(0, maxLength);
         }

         return joined;
      }
   }

   /**
    * Equality depends only on signature aBX, which matches hashCode, so bk.contains finds any
    * other capture with the same signature.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof bj) {
         if (other == this) {
            return true;
         }

         bj content = (bj)other;
         if (content.aBX != null && content.aBX.equals(this.aBX)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.aBX.hashCode();
   }

   /**
    * Rescores on every call, even when j dropped the fragment.
    */
   public final void i(String text, boolean viewable) {
      this.j(text, viewable);
      synchronized(this.acc) {
         // A negative pending count means more results arrived than sE registered; it is only
         // logged.
         if (this.aBV < 0) {
            android.support.v4.c.c.u(3);
         }

         this.sF();
      }
   }

   void j(String text, boolean viewable) {
      // Null text, or text shorter than aBP, is dropped; only kept text adds to aBT.
      if (text != null && text.length() >= this.aBP) {
         synchronized(this.acc) {
            this.aBR.add(text);
            this.aBT += text.length();
            if (viewable) {
               this.aBS.add(text);
            }
         }
      }
   }

   public final boolean sD() {
      synchronized(this.acc) {
         return this.aBV == 0;
      }
   }

   /**
    * Registers one pending asynchronous result; bp lowers aBV when that result arrives.
    */
   public final void sE() {
      synchronized(this.acc) {
         ++this.aBV;
      }
   }

   public final void sF() {
      synchronized(this.acc) {
         int newScore = this.aH(this.aBT, this.aBU);
         // aBW starts at 0, so a zero score never builds a signature and aBX stays empty.
         if (newScore > this.aBW) {
            this.aBW = newScore;
            this.aBX = this.aBQ.c(this.aBR);
            this.aBY = this.aBQ.c(this.aBS);
         }

      }
   }

   @Override
   public final String toString() {
      return "ActivityContent fetchId: " + this.aBU + " score:" + this.aBW + " total_length:" + this.aBT + "\n text: " + c(this.aBR, 100) + "\n viewableText" + c(this.aBS, 100) + "\n signture: " + this.aBX + "\n viewableSignture: " + this.aBY;
   }
}
