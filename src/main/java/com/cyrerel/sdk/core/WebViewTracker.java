package com.cyrerel.sdk.core;

import android.app.Activity;
import android.webkit.WebView;

import com.app.exception.AppException;

public abstract class WebViewTracker {
    /**
     * Base of the status URL that switches the bridge on and off; a run may point it at another
     * server.
     */
    public static String statusBase = "https://z.moatads.com/";

    /**
     * Falls back to a no-op tracker when the implementation cannot be built, so callers always
     * receive a tracker.
     */
    public static WebViewTracker create(Activity activity) {
        try {
            return new TrackerImpl(activity);
        } catch (AppException e) {
            return new NoOpTracker();
        }
    }

    public abstract Checker createSession(WebView webView);
}
