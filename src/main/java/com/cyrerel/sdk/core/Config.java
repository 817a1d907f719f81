/*
 * Gives the current Mode and accepts Listeners for later mode notifications.
 */
package com.cyrerel.sdk.core;

interface Config {
    Mode getMode();

    void addListener(Listener listener);
}
