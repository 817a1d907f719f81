package com.cyrerel.sdk.core;

import android.webkit.WebView;

/**
 * Returns true when the view was wired to route URLs with the given scheme to the handler.
 */
interface UrlInterceptor {
    boolean handle(String str, WebView webView, MessageHandler messageHandler);
}
