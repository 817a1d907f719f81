package com.google.android.gms.d;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/*
 * Stores an object value that can be asynchronously resolved.
 */
@oq
public class sw implements ss {

  /**
   * The mutex of this value.
   */
  private final Object acc;

  /**
   * The state of this value: 0 while pending, 1 once resolved, -1 once failed.
   */
  private int aGP;

  /**
   * The value set for this settable value.
   */
  private Object aOv;

  /**
   * The callbacks that should be run once this value is resolved.
   */
  private BlockingQueue aOu;

  /*
   * Constructs a new settable value.
   */
  public sw() {
    this.acc = new Object();
    this.aGP = 0;
    this.aOu = new LinkedBlockingQueue();
  }

  @Override
  public final void C(Object value) {
    synchronized (this.acc) {
      // A value settles only once. A second C or uI after resolving or failing throws
      // UnsupportedOperationException.
      if (this.aGP != 0) {
        throw new UnsupportedOperationException();
      }

      // Null is a valid value; the state, not the value, marks resolution.
      this.aOv = value;
      // The state changes before callbacks run. A callback that registers another pair through a
      // therefore gets it run at once, since Java monitors are reentrant.
      this.aGP = 1;

      Iterator callbacks = this.aOu.iterator();
      while (callbacks.hasNext()) {
        ((sx) callbacks.next()).aOw.r(value);
      }
      // Clearing ensures each waiting pair fires only once.
      this.aOu.clear();
    }
  }

  @Override
  public final void a(sv onSuccess, st onFailure) {
    synchronized (this.acc) {
      if (this.aGP == 1) {
        onSuccess.r(this.aOv);
      } else if (this.aGP == -1) {
        onFailure.run();
      } else if (this.aGP == 0) {
        this.aOu.add(new sx(this, onSuccess, onFailure));
      }
    }
  }

  /**
   * Returns 0, 1 or -1 as described on aGP. This read takes no lock.
   */
  public final int bW() {
    return this.aGP;
  }

  public final void uI() {
    synchronized (this.acc) {
      if (this.aGP != 0) {
        throw new UnsupportedOperationException();
      }
      // Only the failure callbacks run, and aOv stays unset.
      this.aGP = -1;

      Iterator callbacks = this.aOu.iterator();
      while (callbacks.hasNext()) {
        ((sx) callbacks.next()).aOx.run();
      }
      this.aOu.clear();
    }
  }
}
