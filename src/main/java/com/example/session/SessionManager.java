/*
 * Holds a WebView weakly and pushes session state into its page as script calls through
 * FeatureGate. Attaching a different view resets the active flag and refreshes, which re-reads the
 * flag from FeatureGate and sends the session context. setAppState quotes its argument as a JSON
 * string, while setNativeViewState inserts its argument as given.
 */
package com.example.session;

import android.webkit.WebView;

import com.callazo.tracking.FeatureGate;
import com.callazo.tracking.reference.ViewContext;
import com.a.a.a.a.session.impl.SessionInfo;

import org.json.JSONObject;

public final class SessionManager {
    public boolean isAdSessionActive;
    private final SessionInfo sessionData;
    private ViewContext viewHolder;

    public SessionManager(SessionInfo data) {
        this.sessionData = data;
        // The holder starts empty until attachView stores a view.
        this.viewHolder = new ViewContext(null);
    }

    private void sendSessionContext() {
        // The context JSON is spliced in as the literal argument of the script call.
        evaluateScript("setAvidAdSessionContext(" + this.sessionData.getContext().toString() + ")");
    }

    private void evaluateScript(String script) {
        FeatureGate.evaluate((WebView) this.viewHolder.ref.get(), script);
    }

    public void refreshSession() {
        WebView webView = (WebView) this.viewHolder.ref.get();
        if (webView != null) {
            this.isAdSessionActive = FeatureGate.checkSession(webView);
            sendSessionContext();
            if (this.isAdSessionActive) {
                boolean active = this.isAdSessionActive;
            }
        }
    }

    public final void attachView(WebView view) {
        // Compares by identity, so attaching the same view again does nothing.
        if (this.viewHolder.ref.get() != view) {
            this.viewHolder.set(view);
            this.isAdSessionActive = false;
            refreshSession();
        }
    }

    public final void setAppState(String state) {
        evaluateScript("setAppState(" + JSONObject.quote(state) + ")");
    }

    public final void setNativeViewState(String state) {
        evaluateScript("setNativeViewState(" + state + ")");
    }
}
