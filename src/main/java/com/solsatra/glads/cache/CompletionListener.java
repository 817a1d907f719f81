/*
 * Receives the CacheGroup when CallbackQueue dispatches a completion.
 */
package com.solsatra.glads.cache;

public interface CompletionListener {
    void onComplete(CacheGroup actorSprite);
}
