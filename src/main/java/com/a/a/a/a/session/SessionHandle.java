/*
 * Caller-facing handle that finds its AdSession through a static SessionManager lookup keyed by a
 * random UUID string, then forwards start and end calls to it. Each call looks the session up
 * again, so when the lookup returns null the session calls are skipped. startTracking still passes
 * the activity on in that case.
 */
package com.a.a.a.a.session;

import android.app.Activity;
import android.view.View;

import com.callazo.tracking.SessionManager;
import com.a.a.a.a.session.impl.AdSession;

import java.util.UUID;

/**
 * A random id ties this handle to its AdSession in SessionManager.
 */
public abstract class SessionHandle {
    public String sessionId;

    public SessionHandle() {
        super();
        this.sessionId = UUID.randomUUID().toString();
    }

    public final void endTracking() {
        SessionManager.getInstance();
        AdSession session = SessionManager.getSession(this.sessionId);
        if(session != null) {
            session.finishSession();
        }
    }

    public final void startTracking(View view, Activity activity) {
        SessionManager.getInstance();
        AdSession session = SessionManager.getSession(this.sessionId);
        if(session != null) {
            session.registerAdView(view);
        }

        // Runs whether or not a session was found, so the activity is tracked either way.
        SessionManager.getInstance();
        SessionManager.trackActivity(activity);
    }
}
