/*
 * Fallback tracker whose sessions are all NoOpChecker instances, so their checks always answer
 * false.
 */
package com.cyrerel.sdk.core;

import android.webkit.WebView;

public final class NoOpTracker extends WebViewTracker {
    @Override
    public final Checker createSession(WebView webView) {
        return new NoOpChecker();
    }
}
