/*
 * Singleton listener that counts sessions which have started and not yet ended. It tells its
 * RegistryListener when that count goes from zero to one or back to zero. It also keeps two maps
 * keyed by session id and removes the ended session from both. Each end unhooks the tracker from
 * that session, and calls onSessionAdded once no pending sessions remain.
 */
package com.a.a.a.a.tracking;

import com.a.a.a.a.session.impl.AdSession;
import com.a.a.a.a.session.impl.SessionListener;

import java.util.HashMap;

public final class SessionTracker implements SessionListener {
    private static SessionTracker instance;
    public RegistryListener listener;
    /**
     * Sessions that fired onSessionStarted and were still active when they ended are subtracted
     * again.
     */
    private int activeCount;
    public final HashMap pendingSessions;
    public final HashMap sessionsById;

    static {
        SessionTracker.instance = new SessionTracker();
    }

    public SessionTracker() {
        super();
        this.sessionsById = new HashMap();
        this.pendingSessions = new HashMap();
        this.activeCount = 0;
    }

    public static SessionTracker getInstance() {
        return SessionTracker.instance;
    }

    public final boolean hasActiveSessions() {
        return this.activeCount > 0;
    }

    @Override
    public final void onSessionEnded(AdSession session) {
        // Both maps are cleared before the size check, so the last session to end triggers
        // onSessionAdded, which then finds none pending.
        this.pendingSessions.remove(session.sessionInfo.sessionId);
        this.sessionsById.remove(session.sessionInfo.sessionId);
        // Dropping the listener stops any later start from this session from reaching the tracker.
        session.listener = null;
        // Decrements only if the session reports active right now. With two started sessions,
        // ending one leaves 1 and no callback; ending the second gives 0 and calls
        // onActiveStateChanged.
        if(session.isSessionActive()) {
            --this.activeCount;
            if((this.activeCount == 0) && this.listener != null) {
                this.listener.onActiveStateChanged(this);
            }
        }

        if(this.pendingSessions.size() == 0 && this.listener != null) {
            this.listener.onSessionAdded(this);
        }
    }

    @Override
    public final void onSessionStarted() {
        ++this.activeCount;
        // Only the 0-to-1 step is reported; a second start raises the count to 2 silently.
        if(this.activeCount == 1) {
            if(this.listener != null) {
                this.listener.onActiveStateChanged(this);
            }

        }

    }
}
