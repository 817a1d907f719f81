package com.google.android.gms.d;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/*
 * Applies a transformation to the result of one future and puts the output in another.
 */
final class sn implements Runnable {

  /*
   * The future to which results are put after they are transformed.
   */
  private sk aOj;

  /*
   * The transformation to apply to the source future before putting the value in the output future.
   */
  private sp aOk;

  /*
   * The source future that generates the input given to the transformation.
   */
  private sq aOl;

  /**
   * Constructs a new task that applies a transformation to the given input future and
   * puts the result in the given output future.
   */
  sn(sk target, sp transformer, sq source) {
    this.aOj = target;
    this.aOk = transformer;
    this.aOl = source;
  }

  @Override
  public void run() {
    try {
      // Per the Future contract, get blocks until the source is done. Running this as a listener
      // of the source avoids waiting.
      Object input = this.aOl.get();
      // The transformer's result, including null, goes to the target unchanged. Runtime exceptions
      // from z are not caught here.
      Object output = this.aOk.z(input);
      this.aOj.B(output);
    } catch (CancellationException | InterruptedException | ExecutionException e) {
      // Any failure or interruption of the source cancels the target rather than passing the error
      // on.
      this.aOj.cancel(true);
    }
  }
}
