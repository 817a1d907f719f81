/*
 * Receives a CacheGroup with its error text when dispatched.
 */
package com.solsatra.glads.cache;

public interface ErrorCallback {
    void onError(CacheGroup actorSprite, String errorMessage);
}
