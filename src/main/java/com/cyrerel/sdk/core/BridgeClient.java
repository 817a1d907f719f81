/*
 * WebView client that catches navigations whose URL starts with a given name plus a colon. It
 * passes the rest of the URL to a MessageHandler and runs any returned response in the page as a
 * JavaScript call.
 */
package com.cyrerel.sdk.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BridgeClient extends WebViewClient {
    final Config config;
    private final String prefix;
    private final MessageHandler resolver;

    private BridgeClient(String str, MessageHandler callback, Config config) {
        this.config = config;
        this.prefix = str + ":";
        this.resolver = callback;
    }

    BridgeClient(String str, MessageHandler callback, Config config, byte b) {
        this(str, callback, config);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            String cmd = url == null ? "" : url;
            // Prefixed URLs are consumed (true) even when the mode is OFF, so the WebView does not
            // navigate to them; other URLs get the default handling.
            if (cmd.startsWith(this.prefix)) {
                if (this.config.getMode() != Mode.OFF) {
                    JsResponse response = this.resolver.resolve(cmd.substring(this.prefix.length()));
                    if (!response.isEmpty()) {
                        // For function cb and message {"a":1}, this loads javascript:cb({"a":1}).
                        view.loadUrl("javascript:" + (response.isEmpty() ? "" : String.format("%s(%s)", response.function, response.message)));
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, cmd);
        } catch (Exception e) {
            return false;
        }
    }
}
