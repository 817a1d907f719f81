package com.google.android.gms.d;

import com.google.android.gms.ads.d.g.a.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Represents a queue of callbacks buffered for execution when ready.
 */
@oq
final class sr {

  /*
   * The callbacks to be executed once the queue is ready.
   */
  private final List aOr;

  /*
   * The callbacks to be posted to the shared handler once the queue is ready.
   */
  private final List aOs;

  /*
   * The mutex of this queue.
   */
  private final Object aOq;

  /*
   * Indicates whether the callback queue is ready to execute its callbacks.
   * When set, all callbacks in the queue will be immediately run, and callbacks
   * added later will be immediately run as well.
   */
  private boolean aOt;

  /*
   * Constructs a new callback queue.
   */
  public sr() {
    this.aOq = new Object();
    this.aOr = new ArrayList();
    this.aOs = new ArrayList();
    this.aOt = false;
  }

  /*
   * Posts the given runnable to the shared handler.
   */
  private static void f(Runnable runnable) {
    // Posting hands the callback to b.agN rather than running it on this thread.
    b.agN.post(runnable);
  }

  /*
   * Executes the given callback as soon as the queue is ready.
   */
  public final void d(Runnable callback) {
    synchronized (this.aOq) {
      // Checking the flag under the lock means each callback is either buffered before uH drains
      // the lists or dispatched directly afterwards, so none is lost.
      if (this.aOt) {
        qv.c(callback);
      } else {
        this.aOr.add(callback);
      }
    }
  }

  /*
   * Adds the given callback to the queue, posting the callback to the shared handler when ready.
   */
  public final void e(Runnable callback) {
    synchronized (this.aOq) {
      if (this.aOt) {
        f(callback);
      } else {
        this.aOs.add(callback);
      }
    }
  }

  /*
   * Signals that the callback queue is now ready to execute its callbacks.
   */
  public final void uH() {
    synchronized (this.aOq) {
      // A second call finds the flag already set and does nothing.
      if (!this.aOt) {
        Iterator callbacks = this.aOr.iterator();
        while (callbacks.hasNext()) {
          // Buffered callbacks go out in insertion order, all of aOr before any of aOs, while aOq
          // is still held.
          qv.c((Runnable) callbacks.next());
        }

        callbacks = this.aOs.iterator();
        while (callbacks.hasNext()) {
          f((Runnable) callbacks.next());
        }

        // The lists are cleared after dispatch and the flag is set last, under the same lock.
        this.aOr.clear();
        this.aOs.clear();
        this.aOt = true;
      }
    }
  }
}
