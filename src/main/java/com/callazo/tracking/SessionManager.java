/*
 * Coordinates ad-session tracking. Registering a session can trigger the script download; the
 * script arriving resumes every session and starts screen and view-tree tracking; losing active
 * sessions tears all of it down. It listens to three sources: the session tracker, the script
 * loader and the screen monitor. attach must run first, since it supplies the context and makes
 * this manager the tracker's listener; without it, registerSession finds no listener to notify.
 */
package com.callazo.tracking;

import android.app.Activity;
import android.content.Context;

import com.callazo.tracking.reference.ActivityContext;
import com.a.a.a.a.registry.SessionRegistry;
import com.a.a.a.a.session.SessionHandle;
import com.a.a.a.a.session.impl.AdSession;
import com.callazo.tracking.state.TreeState;
import com.a.a.a.a.tracking.RegistryListener;
import com.a.a.a.a.tracking.SessionTracker;

import java.util.Collection;

public final class SessionManager implements RegistryListener, ScriptLoadListener, ScreenStateListener {
    private static SessionManager instance = new SessionManager();

    private static Context context;

    public static void registerSession(SessionHandle handle, AdSession session)
    {
        SessionTracker tracker = SessionTracker.getInstance();
        // Both maps are keyed by session id, so registering an id again replaces its entries and
        // leaves the size unchanged.
        tracker.pendingSessions.put(handle.sessionId, handle);
        tracker.sessionsById.put(handle.sessionId, session);
        session.listener = tracker;

        // Only the first pending session triggers the listener: with one registered, size is 1 and
        // the download check runs; a second makes size 2 and skips it.
        if (tracker.pendingSessions.size() == 1 && tracker.listener != null) {
            tracker.listener.onSessionAdded(tracker);
        }
    }

    public static AdSession getSession(String sessionId)
    {
        return (AdSession) SessionTracker.getInstance().sessionsById.get(sessionId);
    }

    public static void trackActivity(Activity activity)
    {
        SessionRegistry registry = SessionRegistry.getInstance();
        ActivityContext found = null;
        // An activity already held by some ActivityContext is not added again, so repeated calls
        // do not duplicate it.
        for (ActivityContext ctx : (Collection<ActivityContext>) registry.sessions) {
            if (ctx.contains(activity)) {
                found = ctx;
                break;
            }
        }
        if (found == null) {
            registry.sessions.add(new ActivityContext(activity));
        }
    }

    private void start()
    {
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        monitor.listener = SessionManager.this;
        monitor.active = true;
        // Pushes the current screen state to every session before deciding on walks. With the
        // screen off, ticking waits for a screen-on callback.
        monitor.notifySessions();
        if (ScreenStateMonitor.getInstance().isScreenOn()) {
            ViewTreeTracker.getInstance().runWalk();
            ViewTreeTracker.startTicking();
        }
    }

    @Override
    public final void onSessionAdded(SessionTracker tracker)
    {
        // The loader starts only when sessions are pending and no script is held. Repeated calls
        // do nothing, since loadScript ignores them.
        if (!tracker.pendingSessions.isEmpty() && !FeatureGate.isScriptReady()) {
            ScriptLoader.getInstance();
            ScriptLoader.setListener(SessionManager.this);
            ScriptLoader.initialize(context);
        }
    }

    public static SessionManager getInstance()
    {
        return instance;
    }

    @Override
    public final void onScreenStateChanged(boolean screenOn)
    {
        if (screenOn) {
            ViewTreeTracker.getInstance().runWalk();
            ViewTreeTracker.startTicking();
        } else {
            ViewTreeTracker.getInstance();
            ViewTreeTracker.stopTicking();
        }
    }

    public final void attach(Context ctx)
    {
        // Only the first attach takes effect. The teardown in onActiveStateChanged nulls context,
        // so a later attach registers again.
        if (context == null) {
            context = ctx.getApplicationContext();
            ScreenStateMonitor.getInstance().attach(context);
            SessionTracker.getInstance().listener = SessionManager.this;
        }
    }

    @Override
    public final void onActiveStateChanged(SessionTracker tracker)
    {
        // Tracking runs only when there are active sessions and the script is loaded; any other
        // case resets all shared tracking state.
        if (tracker.hasActiveSessions() && FeatureGate.isScriptReady()) {
            start();
        } else {
            SessionRegistry.getInstance().sessions.clear();
            ViewTreeTracker viewTracker = ViewTreeTracker.getInstance();
            ViewTreeTracker.stopTicking();
            viewTracker.pendingNodes.clear();
            TreeState treeState = viewTracker.treeState;
            treeState.treeJson = null;
            treeState.isEmpty = false;
            viewTracker.trackedViews.clear();
            ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
            // Unregistering must come before clearing monitor.context, since
            // unregisterScreenReceiver needs the context to remove the receiver.
            monitor.unregisterScreenReceiver();
            monitor.context = null;
            monitor.active = false;
            monitor.screenOff = false;
            monitor.listener = null;
            context = null;
        }
    }

    @Override
    public final void onScriptReady()
    {
        boolean hasPending = !SessionTracker.getInstance().pendingSessions.isEmpty();
        if (hasPending) {
            // The tracker's listener is null while sessions resume and is restored before start,
            // so tracker code that reads it in that window finds no listener.
            SessionTracker.getInstance().listener = null;
            for (AdSession session : (Collection<AdSession>) SessionTracker.getInstance().sessionsById.values()) {
                session.resumeSession();
            }
            SessionTracker.getInstance().listener = SessionManager.this;
            start();
        }
    }
}
