/*
 * Receives the CacheGroup when CallbackQueue dispatches a failure.
 */
package com.solsatra.glads.cache;

public interface FailureListener {
    void onFailure(CacheGroup actorSprite);
}
