/*
 * Callback with a single no-argument method, onComplete, returning nothing.
 */
package com.solsatra.glads;

public interface OnCompleteListener {
    void onComplete();
}
