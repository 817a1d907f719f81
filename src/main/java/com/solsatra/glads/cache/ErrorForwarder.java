package com.solsatra.glads.cache;

final class ErrorForwarder implements ErrorCallback {
    ErrorForwarder(CacheGroup actor) {
    }

    @Override
    public final void onError(CacheGroup actor, String errorMessage) {
        // Forwards each error unchanged to CacheGroup.onAdShown, using the actor passed to this
        // call.
        CacheGroup.onAdShown(actor, errorMessage);
    }
}
