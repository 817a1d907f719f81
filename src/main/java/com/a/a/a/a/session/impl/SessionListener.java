/*
 * Callbacks that AdSession fires on first activation and on finish; SessionTracker implements
 * them.
 */
package com.a.a.a.a.session.impl;

public interface SessionListener {
    void onSessionEnded(AdSession session);

    void onSessionStarted();
}
