/*
 * Callback run when the mode becomes ON.
 */
package com.cyrerel.sdk.core;

public interface Listener {
    void onModeOn();
}
