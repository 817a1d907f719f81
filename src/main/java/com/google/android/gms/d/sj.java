package com.google.android.gms.d;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.d.aq;

/*
 * Simplifies adding and removing view tree listeners when the view is visible to the user.
 */
@oq
public final class sj {

  /*
   * The activity that owns the tracked view.
   */
  Activity aNY;

  /*
   * Indicates whether the tracked view is attached to the view tree.
   */
  private boolean aOa;

  /*
   * Indicates whether the view listeners are currently attached.
   */
  private boolean aNZ;

  /*
   * Indicates whether the tracked view is visible to the user.
   */
  private boolean aOb;

  /*
   * Tracks layout events to the tracked view.
   */
  private ViewTreeObserver.OnGlobalLayoutListener aOc;

  /*
   * Tracks scroll events to the tracked view.
   */
  private ViewTreeObserver.OnScrollChangedListener aOd;

  /*
   * Constructs a tracker around the given activity,
   * global layout listener, and scroll listener.
   */
  public sj(
      Activity activity,
      ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener,
      ViewTreeObserver.OnScrollChangedListener scrollListener) {
    this.aNY = activity;
    this.aOc = globalLayoutListener;
    this.aOd = scrollListener;
  }

  /*
   * Attaches the global layout and scroll listeners to the activity if they are not
   * attached yet.
   */
  private void uF() {

    // The aNZ guard turns repeated attach requests into no-ops, so the same listeners are never
    // registered twice.
    if (this.aNY != null && !this.aNZ) {

      if (this.aOc != null) {
        aq.pv();
        rb.a(this.aNY, this.aOc);
      }

      if (this.aOd != null) {
        aq.pv();
        rb.a(this.aNY, this.aOd);
      }

      // The flag is set even when both listeners are null, so a later detach still clears it.
      this.aNZ = true;
    }
  }

  /*
   * Detaches the global layout and scroll listeners if they are currently attached.
   */
  private void uG() {

    // Detaching is allowed only after a matching attach; with a null activity both attach and
    // detach do nothing.
    if (this.aNY != null && this.aNZ) {

      if (this.aOc != null) {
        aq.px().b(this.aNY, this.aOc);
      }

      if (this.aOd != null) {
        aq.pv();
        rb.b(this.aNY, this.aOd);
      }

      this.aNZ = false;
    }
  }

  /*
   * Notifies the binder that its view is attached to the view tree and potentially visible.
   */
  public final void onAttachedToWindow() {
    this.aOa = true;
    // Attachment and visibility may arrive in either order. Whichever comes second attaches the
    // listeners, so they are attached only while both hold.
    if (this.aOb) {
      uF();
    }
  }

  /*
   * Notifies the binder that its view is detached from the view tree.
   */
  public final void onDetachedFromWindow() {
    this.aOa = false;
    // Losing either condition detaches at once, without waiting for the other flag.
    uG();
  }

  /*
   * Notifies the binder that its view is visible.
   */
  public final void uD() {
    this.aOb = true;
    if (this.aOa) {
      uF();
    }
  }

  /*
   * Notifies the binder that its view is no longer visible.
   */
  public final void uE() {
    this.aOb = false;
    uG();
  }
}
