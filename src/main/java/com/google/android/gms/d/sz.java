package com.google.android.gms.d;

import android.support.v4.app.r;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.d.aq;

import java.lang.ref.WeakReference;

/*
 * Holds a reference to a global layout listener without preventing it from being garbage collected.
 */
@oq
public final class sz
    extends r implements ViewTreeObserver.OnGlobalLayoutListener {

  /*
   * Holds a weak reference to the view tree listener.
   */
  private final WeakReference aOB;

  /*
   * Constructs a global layout listener, holding a weak reference to the given listener.
   */
  public sz(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    // The view goes to r, which uses a and b below to register and unregister with its
    // ViewTreeObserver.
    super(view);
    // A weak reference, so registration does not keep the listener alive.
    this.aOB = new WeakReference<>(listener);
  }

  @Override
  public final void a(ViewTreeObserver observer) {
    observer.addOnGlobalLayoutListener(this);
  }

  @Override
  public final void b(ViewTreeObserver observer) {
    // Removal goes through aq.px() rather than directly through the observer.
    aq.px().a(observer, this);
  }

  @Override
  public final void onGlobalLayout() {
    ViewTreeObserver.OnGlobalLayoutListener listener =
        (ViewTreeObserver.OnGlobalLayoutListener) this.aOB.get();
    if (listener != null) {
      listener.onGlobalLayout();
    } else {
      // Once the listener is collected, the next layout pass calls r's ai so this wrapper stops
      // being notified.
      ai();
    }
  }
}
