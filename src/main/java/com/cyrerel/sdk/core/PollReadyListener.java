/*
 * Config listener that replays the proxy's queued calls when the mode turns on.
 */
package com.cyrerel.sdk.core;

final class PollReadyListener implements Listener {
    private DeferredCallProxy proxy;

    PollReadyListener(DeferredCallProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onModeOn() {
        this.proxy.flushPendingCalls();
    }
}
