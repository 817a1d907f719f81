/*
 * Keeps one session's ad request state behind the single lock acc. a(Context, config) runs once:
 * it stores the application context, starts four preference tasks through qk with this object as
 * the qu listener, whose o(Bundle) applies whichever stored keys it gets, and builds the remaining
 * helpers. Setters such as c, do__2 and uk change a field only when the value differs or rises,
 * then start a task that writes it to the "admob" preferences. a(Context, qe, String) drains the
 * ads collected by a(qa) into the request bundle.
 */
package com.google.android.gms.d;

import com.google.android.gms.ads.internal.mediation.vq;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Holds shared ad request state: configuration, pending ads, per-slot state
 * and the settings that are persisted through asynchronous preference tasks.
 */
@oq
public final class qc implements qu {

  private Context bg;
  private String aMP;
  /**
   * Request id counter read and advanced by uc: the first call returns "1", the next "2"; a
   * BigInteger cannot overflow.
   */
  private BigInteger aMG = BigInteger.ONE;
  private boolean aMJ = false;
  private com.google.android.gms.ads.d.g.a.a agr;
  /**
   * use_https setting, true until o(Bundle) or c changes it; ug also reports true when aMR is set.
   */
  private boolean aLo = true;
  /**
   * Stored webview cache version, raised by uk to the configured value.
   */
  private int aMK = 0;
  private String aMN;
  /**
   * Set only at the end of a(Context, config), so a later call returns early, while a call that
   * threw before that point runs the whole setup again.
   */
  private boolean aia = false;
  /**
   * True when the platform policy forbids cleartext traffic; makes ug return true whatever aLo
   * holds.
   */
  private boolean aMR = false;

  public final Object acc = new Object();
  /**
   * Pending ads added by a(qa) and emptied each time the request bundle is built.
   */
  public final HashSet aMH = new HashSet();
  private boolean aLp = true;
  private bl aCd = null;
  private bm aMM = null;
  private bk aCe = null;
  public aw ahb;
  private cp aML = null;
  /**
   * Slot id to qf; a second a(String, qf) with the same id replaces the earlier slot.
   */
  private final HashMap aMI = new HashMap();
  private Boolean aMO = null;
  private final qd aMF;
  public final String aME;
  public boolean aMQ = false;

  public qc(rb adUtils) {
    new LinkedList<>();
    String sid = rb.us();
    this.aME = sid;
    this.aMF = new qd(sid);
  }

  private void a(Thread thread) {
    op.a(bg, thread, agr);
  }

  /**
   * Returns the shared bm, creating it on first use, when the cm.aDq flag is
   * set, the API level is at least 14 and ub() is false; otherwise null.
   */
  public final bm V(Context activityContext) {
    cd monitorFlag = cm.aDq;
    if (!((Boolean) com.google.android.gms.ads.d.aq.pE().a(monitorFlag)).booleanValue() || !vq.fJ(14)) {
      return null;
    }
    if (ub()) return null;
    synchronized (acc) {
      if (aCd == null) {
        // Nothing is cached when the context is not an Activity, so a later call with one still
        // creates the objects.
        if (!(activityContext instanceof Activity)) return null;
        aCd = new bl(
            (android.app.Application) activityContext.getApplicationContext(),
            (Activity) activityContext);
      }
      if (aCe == null) {
        aCe = new bk();
      }
      if (aMM == null) {
        aMM = new bm(aCd, aCe, new op(bg, agr, null, null));
      }
      // sH runs on every call that gets this far, not only when the objects are first built.
      aMM.sH();
      return aMM;
    }
  }

  /**
   * Assembles the request bundle from the session state, the slot data and
   * the pending ads, then hands the pending ads to the listener and clears them.
   */
  public final Bundle a(Context context, qe adSetListener, String str) {
    synchronized (acc) {
      Bundle data = new Bundle();
      data.putBundle("app", aMF.h(context, str));
      Bundle slots = new Bundle();
      // Each slot becomes a nested bundle, keyed by its id, holding its pmnli and pmnll counters.
      for (String key : (Set<String>) aMI.keySet()) {
        qf slot = (qf) aMI.get(key);
        slots.putBundle(key, slot.ua());
      }
      data.putBundle("slots", slots);
      ArrayList list = new ArrayList();
      for (qa ad : (HashSet<qa>) aMH) {
        list.add(ad.ua());
      }
      data.putParcelableArrayList("ads", list);
      // The listener receives the live set itself; the clear below empties that same object, so a
      // listener that keeps the ads must copy them.
      adSetListener.a(aMH);
      aMH.clear();
      return data;
    }
  }

  @TargetApi(23)
  public final void a(Context context, com.google.android.gms.ads.d.g.a.a adRequestConfig) {
    synchronized (acc) {
      if (aia) return;

      bg = context.getApplicationContext();
      agr = adRequestConfig;

      // These tasks run on pool threads; if one calls o(Bundle), that call waits on acc until this
      // method releases it.
      qk.a(context, this);
      qk.b(context, this);
      qk.c(context, this);
      qk.d(context, this);

      a(Thread.currentThread());

      aMP = com.google.android.gms.ads.d.aq.pv()
          .i(context, adRequestConfig.afmaVersion);

      if (vq.fJ(23)) {
        NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
        if (!policy.isCleartextTrafficPermitted()) {
          aMR = true;
        }
      }

      Context appContext = context.getApplicationContext();
      com.google.android.gms.ads.d.g.a.a config = agr;
      Context ctx2 = context.getApplicationContext();
      com.google.android.gms.ads.d.g.a.a config2 = agr;
      cd adSettingsKey = cm.aCT;
      String adSettingsValue =
          (String) com.google.android.gms.ads.d.aq.pE().a(adSettingsKey);
      ih adSettings = new ih(ctx2, config2, adSettingsValue);

      ahb = new aw(appContext, config, adSettings);

      // um reads bg and agr, so it must follow their assignment above.
      um();

      com.google.android.gms.ads.d.aq.pF().n(bg);

      aia = true;
    }
  }

  public final void a(qa pendingAd) {
    synchronized (acc) {
      aMH.add(pendingAd);
    }
  }

  public final void a(Boolean measurementEnabled) {
    synchronized (acc) {
      aMO = measurementEnabled;
    }
  }

  public final void a(String slotId, qf adSlot) {
    synchronized (acc) {
      aMI.put(slotId, adSlot);
    }
  }

  public final void ah(boolean contentUrlEnabled) {
    synchronized (acc) {
      // Writes the preference only on a change. V gets the application context, which is not an
      // Activity, so it yields non-null only if an earlier V call with an Activity built aCd.
      if (aLp != contentUrlEnabled) {
        qk.d(bg, contentUrlEnabled);
      }
      aLp = contentUrlEnabled;
      bm fetchTask = V(bg);
      if (fetchTask != null && !fetchTask.isAlive()) {
        android.support.v4.c.c.u(4);
        fetchTask.sH();
      }
    }
  }

  public final void b(Throwable th, boolean z) {
    op reporter = new op(bg, agr, null, null);
    reporter.a(th, z);
  }

  public final Future c(Context context, boolean useHttps) {
    synchronized (acc) {
      // Example: with aLo true, c(ctx, false) stores false and starts a write; a second c(ctx,
      // false) returns null and writes nothing.
      if (useHttps != aLo) {
        aLo = useHttps;
        return new ql(context, useHttps).uq();
      }
      return null;
    }
  }

  public final Future do__2(String contentUrlHashes) {
    synchronized (acc) {
      // Null or an unchanged value returns null without starting a write.
      if (contentUrlHashes == null || contentUrlHashes.equals(aMN)) {
        return null;
      }
      aMN = contentUrlHashes;
      return new qr(bg, contentUrlHashes).uq();
    }
  }

  /**
   * Looks up a string resource either in the application's resources or in
   * the ones returned by s.D, depending on the agM flag; returns the fallback
   * when no resources are available.
   */
  public final String j(int resId, String fallback) {
    Resources resources;
    if (agr.agM) {
      resources = bg.getResources();
    } else {
      resources = com.google.android.gms.b.s.D(bg);
    }
    // The fallback covers only missing resources; an unknown resId still makes getString throw
    // Resources.NotFoundException.
    return resources != null ? resources.getString(resId) : fallback;
  }

  @Override
  public final void o(Bundle bundle) {
    synchronized (acc) {
      this.aLo = bundle.containsKey("use_https")
          ? bundle.getBoolean("use_https")
          : this.aLo;

      this.aMK = bundle.containsKey("webview_cache_version")
          ? bundle.getInt("webview_cache_version")
          : this.aMK;

      if (bundle.containsKey("content_url_opted_out")) {
        // Goes through ah, so the opt-out is written back only when it differs from the value
        // held.
        ah(bundle.getBoolean("content_url_opted_out"));
      }

      if (bundle.containsKey("content_url_hashes")) {
        this.aMN = bundle.getString("content_url_hashes");
      }
    }
  }

  public final String uc() {
    synchronized (acc) {
      String id = aMG.toString();
      aMG = aMG.add(BigInteger.ONE);
      return id;
    }
  }

  public final qd ud() {
    synchronized (acc) {
      return aMF;
    }
  }

  public final cp ue() {
    synchronized (acc) {
      return aML;
    }
  }

  public final boolean uf() {
    synchronized (acc) {
      // Returns the previous flag: false on the first call only, true on every later one.
      boolean wasFirst = aMJ;
      aMJ = true;
      return wasFirst;
    }
  }

  public final boolean ug() {
    synchronized (acc) {
      return this.aLo || this.aMR;
    }
  }

  public final String uh() {
    synchronized (acc) {
      return aMP;
    }
  }

  public final String ui() {
    synchronized (acc) {
      return aMN;
    }
  }

  public final Boolean uj() {
    synchronized (acc) {
      return aMO;
    }
  }

  public final boolean uk() {
    synchronized (acc) {
      int currentVersion = this.aMK;
      cd versionFlag = cm.aDD;
      // Example: aMK 0 and a configured 2 give aMK 2, a stored write and true; the next call sees
      // 2 < 2 and returns false.
      int configVersion = (Integer) com.google.android.gms.ads.d.aq.pE().a(versionFlag);
      if (currentVersion < configVersion) {
        cd vf = cm.aDD;
        int newVersion = (Integer) com.google.android.gms.ads.d.aq.pE().a(vf);
        this.aMK = newVersion;
        new qn(bg, newVersion).uq();
        return true;
      }
      return false;
    }
  }

  public final boolean ul() {
    synchronized (acc) {
      return this.aMQ;
    }
  }

  private void um() {
    co info = new co(bg, agr.afmaVersion);
    try {
      com.google.android.gms.ads.d.aq.pA();
      this.aML = cr.a(info);
    } catch (IllegalArgumentException e) {
      android.support.v4.c.c.u(5);
    }
  }

  /**
   * Returns the content URL opt-out flag; it starts out true.
   */
  private boolean ub() {
    synchronized (acc) {
      return aLp;
    }
  }
}
