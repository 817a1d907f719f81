/*
 * Foreground tracking: register starts listening for lifecycle events, and isInBackground reads
 * the current state.
 */
package com.cyrerel.sdk.core;

interface Lifecycle {
    boolean isInBackground();

    void register();
}
