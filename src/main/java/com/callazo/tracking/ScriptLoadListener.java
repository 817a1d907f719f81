/*
 * Callback for when the measurement script becomes available to sessions.
 */
package com.callazo.tracking;

public interface ScriptLoadListener {
    void onScriptReady();
}
