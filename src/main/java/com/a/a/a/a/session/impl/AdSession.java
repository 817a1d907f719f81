/*
 * Base of an ad measurement session. It builds a SessionInfo and its own SessionManager, keeps the
 * ad view through a ViewContext, and reports state changes to that manager. It counts as active
 * only when the manager says so, loading was not deferred, and a view is still referenced.
 * registerAdView stores the view, runs the subclass hook and tells the listener once that the
 * session started. finishSession flushes, notifies and clears the started flag. Subclasses supply
 * the creative type, owner role and web view.
 */
package com.a.a.a.a.session.impl;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.a.a.a.a.html.HtmlSession;
import com.callazo.tracking.reference.ViewContext;
import com.a.a.a.a.session.PartnerConfig;
import com.example.session.SessionManager;
import com.callazo.tracking.state.TreeWalker;

public abstract class AdSession {
    public SessionListener listener;
    public ViewContext viewTracker;
    private final SessionManager sessionManager;
    public final SessionInfo sessionInfo;
    // Only created when loading is deferred
    private HtmlSession adapter;
    private boolean isReady;
    private boolean isStarted;

    public AdSession(Context context, String partnerName, PartnerConfig config) {
        super();
        // getOwnerRole and getCreativeType are overridable calls made during construction, so they
        // run before subclass fields are set; DisplaySession and VideoSession just return
        // constants.
        this.sessionInfo = new SessionInfo(context, partnerName, this.getOwnerRole().toString(), this.getCreativeType().toString(), config);
        this.sessionManager = new SessionManager(this.sessionInfo);
        this.viewTracker = new ViewContext(null);
        // isReady is never set true later in this class, so a deferred session never reports
        // active here.
        this.isReady = !config.deferLoad;
        if(!this.isReady) {
            this.adapter = new HtmlSession(this, this.sessionManager);
        }

    }

    public abstract CreativeType getCreativeType();

    public final View getAdView() {
        return (View) this.viewTracker.ref.get();
    }

    public abstract OwnerRole getOwnerRole();

    public abstract WebView getWebView();

    private boolean isEmpty() {
        return this.viewTracker.ref.get() == null;
    }

    public final boolean isSessionActive() {
        // All three must hold. For example, a ready session whose tracked view has been cleared
        // reports inactive, which also blocks setAppState and the pending-event send.
        return this.sessionManager.isAdSessionActive && this.isReady && !this.isEmpty();
    }

    public final void setAppActive(boolean isAppActive) {
        if(this.isSessionActive()) {
            // Nothing is sent while the session is inactive.
            String value = isAppActive ? "active" : "inactive";
            this.sessionManager.setAppState(value);
        }
    }

    public final void finishSession() {
        // The pending event is sent and the listener told while the view is attached, so the
        // listener still counts this session as active; the view is detached last.
        this.sendPendingEvent();
        if(this.listener != null) {
            this.listener.onSessionEnded(this);
        }
        // Clearing the flag lets notifyListenerStarted fire again after a later registerAdView or
        // resumeSession, provided a listener is set.
        this.isStarted = false;
        this.sessionManager.attachView(null);
    }

    public final void resumeSession() {
        // The refresh comes before the notify, which fires only if the session is active and not
        // already marked started.
        this.sessionManager.refreshSession();
        this.notifyListenerStarted();
    }

    public final void flushEvents() {
        // Same send as in finishSession, without ending the session or notifying anyone.
        this.sendPendingEvent();
    }

    public final void sendMessage(String message) {
        // Passed through whether or not the session is active, unlike sendPendingEvent.
        this.sessionManager.setNativeViewState(message);
    }

    /**
     * Hook run by registerAdView right after the view is stored; WebViewSession uses it to attach
     * its web view.
     */
    protected void onViewAttached() {
    }

    private void sendPendingEvent() {
        if(this.isSessionActive()) {
            // The pending event is an empty tree sent as native view state.
            this.sessionManager.setNativeViewState(TreeWalker.createEmptyTree().toString());
        }
    }

    public final void registerAdView(View adView) {
        // The view must be stored before the hook and the notify, because both read it through the
        // tracker.
        this.viewTracker.set(adView);
        this.onViewAttached();
        this.notifyListenerStarted();
    }

    private void notifyListenerStarted() {
        // isStarted limits this to one call between finishes, so SessionTracker counts each
        // session once.
        if(!this.isStarted && this.isSessionActive() && this.listener != null) {
            this.isStarted = true;
            this.listener.onSessionStarted();
        }
    }

    protected final void startSessionWithWebView() {
        // Attaches whatever getWebView returns, which for WebViewSession is the registered view
        // itself.
        this.sessionManager.attachView(this.getWebView());
    }
}
