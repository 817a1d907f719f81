/*
 * Runnable posted to the main looper that hands a single mode value to the poller's listener.
 */
package com.cyrerel.sdk.core;

final class StatusNotifier implements Runnable {
    private StatusPoller owner;
    private Mode status;

    StatusNotifier(StatusPoller owner, Mode status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        try {
            // Listener exceptions are swallowed so they never escape into the main looper.
            this.owner.listener.onStatusChanged(this.status);
        } catch (Exception e) {
            ;
        }

    }
}
