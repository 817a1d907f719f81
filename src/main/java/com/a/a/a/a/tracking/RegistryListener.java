package com.a.a.a.a.tracking;

/**
 * Hears SessionTracker's changes: onSessionAdded when the first session is registered and when the
 * last one ends, onActiveStateChanged when the active count goes from 0 to 1 or from 1 to 0.
 */
public interface RegistryListener {
    void onSessionAdded(SessionTracker tracker);

    void onActiveStateChanged(SessionTracker tracker);
}
