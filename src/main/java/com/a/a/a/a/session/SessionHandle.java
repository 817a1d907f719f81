package com.a.a.a.a.session;

import android.app.Activity;
import android.view.View;

import com.callazo.measurement.sdk.core.TrackingCoordinator;
import com.a.a.a.a.session.impl.AdSession;

import java.util.UUID;

/**
 * A random id ties this handle to its AdSession in TrackingCoordinator.
 */
public abstract class SessionHandle {
    public String sessionId;

    public SessionHandle() {
        super();
        this.sessionId = UUID.randomUUID().toString();
    }

    public final void endTracking() {
        TrackingCoordinator.getInstance();
        // Does nothing when no session is registered under this id.
        AdSession session = TrackingCoordinator.getSession(this.sessionId);
        if(session != null) {
            session.finishSession();
        }
    }

    public final void startTracking(View view, Activity activity) {
        TrackingCoordinator.getInstance();
        AdSession session = TrackingCoordinator.getSession(this.sessionId);
        if(session != null) {
            session.registerAdView(view);
        }

        // The activity is tracked even when no session was found.
        TrackingCoordinator.getInstance();
        TrackingCoordinator.trackActivity(activity);
    }
}
