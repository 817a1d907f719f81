/*
 * Receives the CacheGroup when CallbackQueue dispatches a success.
 */
package com.solsatra.glads.cache;

public interface SuccessListener {
    void onSuccess(CacheGroup actorSprite);
}
