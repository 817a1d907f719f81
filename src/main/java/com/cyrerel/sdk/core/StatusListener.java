/*
 * Receives the mode each time StatusPoller detects a change.
 */
package com.cyrerel.sdk.core;

interface StatusListener {
    void onStatusChanged(Mode status);
}
