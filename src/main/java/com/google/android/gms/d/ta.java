package com.google.android.gms.d;

import android.support.v4.app.r;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/*
 * Holds a reference to a scroll changed listener without preventing it from being garbage collected.
 */
@oq
public final class ta
    extends r implements ViewTreeObserver.OnScrollChangedListener {

  /*
   * Holds a weak reference to the scroll changed listener.
   */
  private final WeakReference aOB;

  public ta(View view, ViewTreeObserver.OnScrollChangedListener listener) {
    super(view);
    // Held weakly so the view tree does not keep the scroll listener alive.
    this.aOB = new WeakReference<>(listener);
  }

  @Override
  public final void a(ViewTreeObserver observer) {
    observer.addOnScrollChangedListener(this);
  }

  @Override
  public final void b(ViewTreeObserver observer) {
    // Unlike sz, removal here calls the observer directly.
    observer.removeOnScrollChangedListener(this);
  }

  @Override
  public final void onScrollChanged() {
    ViewTreeObserver.OnScrollChangedListener listener =
        (ViewTreeObserver.OnScrollChangedListener) this.aOB.get();
    if (listener != null) {
      listener.onScrollChanged();
    } else {
      // Once the listener is collected, the next scroll calls r's ai so this wrapper stops being
      // notified.
      ai();
    }
  }
}
