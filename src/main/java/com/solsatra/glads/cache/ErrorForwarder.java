package com.solsatra.glads.cache;

final class ErrorForwarder implements ErrorCallback {
    ErrorForwarder(ActorSprite actor) {
    }

    @Override
    public final void onError(ActorSprite actor, String errorMessage) {
        // Forwards each error unchanged to ActorSprite.reportError, using the actor passed to this
        // call.
        ActorSprite.reportError(actor, errorMessage);
    }
}
