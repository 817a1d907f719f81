/*
 * Holds process-wide shared service objects. One instance is built in the static initializer and
 * published under the class-wide lock abK. Each static accessor reads it through pq and returns
 * one of its final fields, so all callers share the same objects for as long as the class is
 * loaded. The constructor creates each service once and picks the re implementation by the running
 * platform API level.
 */
package com.google.android.gms.ads.d;

import android.os.Build;

import com.google.android.gms.ads.d.d.j;
import com.google.android.gms.ads.d.e.h;
import com.google.android.gms.d.bx;
import com.google.android.gms.d.ci;
import com.google.android.gms.d.cj;
import com.google.android.gms.d.ck;
import com.google.android.gms.d.cr;
import com.google.android.gms.d.gb;
import com.google.android.gms.d.hl;
import com.google.android.gms.d.jt;
import com.google.android.gms.d.lm;
import com.google.android.gms.d.nv;
import com.google.android.gms.ads.internal.mediation.oq;
import com.google.android.gms.d.pj;
import com.google.android.gms.d.qc;
import com.google.android.gms.d.rb;
import com.google.android.gms.d.re;
import com.google.android.gms.d.rf;
import com.google.android.gms.d.rg;
import com.google.android.gms.d.ri;
import com.google.android.gms.d.rj;
import com.google.android.gms.d.rk;
import com.google.android.gms.d.rl;
import com.google.android.gms.d.rm;
import com.google.android.gms.d.sc;
import com.google.android.gms.d.tj;
import com.google.android.gms.ads.internal.mediation.vm;
import com.google.android.gms.ads.internal.mediation.vn;
import com.google.android.gms.d.yi;

@oq
public final class aq {

   private final qc aiw;
   private final h aip;
   private final bx aiq;
   private final lm air;
   private final vm aix;
   private final nv ais;
   private final rb ait;
   private final tj aiu;
   private final re aiv;
   /**
    * The single shared instance; it is written only by the static initializer and read only
    * through pq, both under abK.
    */
   private static aq aio;
   private static final Object abK = new Object();
   private final cr aiy;
   private final pj aiz;
   private final cj aiA;
   private final ci aiB;
   private final ck aiC;
   private final j aiD;
   private final hl aiE;
   private final sc aiF;
   private final jt aiG;
   private final yi aiH;
   private final gb aiI;


   static {
      // The instance is built outside the lock; only the assignment is synchronized, and that
      // publishes the fully built object to threads that read it through pq.
      aq services = new aq();
      synchronized (abK) {
         aio = services;
      }
   }

   protected aq() {
      // The chain below takes the first class whose minimum level the device meets. For example,
      // API 17 fails the 19 and 18 tests and gets rj, and anything below 9 falls back to plain re.
      int buildSdkInt = Build.VERSION.SDK_INT;
      this.aip = new h();
      this.aiq = new bx();
      this.air = new lm();
      this.ais = new nv();
      this.ait = new rb();
      this.aiu = new tj();
      // pick the implementation matching the running SDK level
      this.aiv = (re) (buildSdkInt >= 19 ?
            new rm() : (buildSdkInt >= 18 ?
            new rk() : (buildSdkInt >= 17 ?
            new rj() : (buildSdkInt >= 16 ?
            new rl() : (buildSdkInt >= 14 ?
            new ri() : (buildSdkInt >= 11 ?
            new rg() : (buildSdkInt >= 9 ?
            new rf() : new re())))))));
      // qc receives the rb created just above, so qc and callers of pv share one rb.
      this.aiw = new qc(this.ait);
      this.aix = new vn();
      this.aiy = new cr();
      this.aiz = new pj();
      this.aiA = new cj();
      this.aiB = new ci();
      this.aiC = new ck();
      this.aiD = new j();
      this.aiE = new hl();
      this.aiF = new sc();
      this.aiG = new jt();
      this.aiH = new yi();
      this.aiI = new gb();
   }

   /**
    * Like every accessor here, this reads the instance through pq and returns a field; no object
    * is created per call.
    */
   public static cr pA() {
      return pq().aiy;
   }

   public static pj pB() {
      return pq().aiz;
   }

   public static cj pC() {
      return pq().aiA;
   }

   public static ci pD() {
      return pq().aiB;
   }

   public static ck pE() {
      return pq().aiC;
   }

   public static j pF() {
      return pq().aiD;
   }

   public static hl pG() {
      return pq().aiE;
   }

   public static sc pH() {
      return pq().aiF;
   }

   public static jt pI() {
      return pq().aiG;
   }


   public static yi pJ() {
      return pq().aiH;
   }

   public static gb pK() {
      return pq().aiI;
   }

   private static aq pq() {
      // Locking here pairs with the synchronized write in the static initializer.
      synchronized (abK) {
         return aio;
      }
   }

   public static h pr() {
      return pq().aip;
   }

   public static bx ps() {
      return pq().aiq;
   }

   public static lm pt() {
      return pq().air;
   }

   public static nv pu() {
      return pq().ais;
   }

   public static rb pv() {
      return pq().ait;
   }

   public static tj pw() {
      return pq().aiu;
   }

   /**
    * Returns the subclass chosen by SDK level in the constructor, typed as the base re.
    */
   public static re px() {
      return pq().aiv;
   }

   public static qc py() {
      return pq().aiw;
   }

   public static vm pz() {
      return pq().aix;
   }
}
