package com.cyrerel.sdk.core;

import android.app.Activity;
import android.webkit.WebView;

import com.app.exception.AppException;

public abstract class WebViewTracker {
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
