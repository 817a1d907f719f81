/*
 * Installs the bridge on a WebView. When JavaScript is enabled, it asks a ReflectionProbe for the
 * WebView's current client and sets the init flag script if the mode is not OFF. It then installs
 * a BridgeClient, either alone or wrapping the client it found, and returns true only when the
 * bridge was installed.
 */
package com.cyrerel.sdk.core;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrerel.sdk.core.internal.util.ProbeResult;

final class JsBridgeSetup implements UrlInterceptor {
    private final Config config;
    private final ContextProbe checker;

    JsBridgeSetup(Context context, Config config) {
        this.config = config;
        // The first ReflectionProbe in the process builds a WebView to learn where a client is
        // stored.
        this.checker = new ReflectionProbe(context);
    }

    @Override
    public final boolean handle(String url, WebView webView, MessageHandler resolver) {
        boolean isJavaSet = webView.getSettings().getJavaScriptEnabled();
        if (isJavaSet) {
            Pair result = this.checker.probe(webView);
            ResultCode resultCode = (ResultCode) result.first;
            ProbeResult probeResult = (ProbeResult) result.second;
            // FAIL means there is no known client path or the value read was not a client, so the
            // WebView is left unchanged.
            if (resultCode == ResultCode.FAIL) {
                return false;
            }
            BridgeClient bridgeClient = new BridgeClient(url, resolver, this.config, (byte) 0);
            try {
                if (bridgeClient.config.getMode() != Mode.OFF) {
                    webView.loadUrl("javascript:window.__zMoatInit__ = window.__zMoatInit__ || true");
                }
            } catch (Exception e) {
            }
            // When the probe holds a client, wrapping it keeps that client receiving callbacks;
            // otherwise the bridge client becomes the only client.
            if (probeResult.isPresent()) {
                WebViewClient existingClient = (WebViewClient) probeResult.getValue();
                webView.setWebViewClient(new DelegatingWebViewClient(existingClient, bridgeClient, (byte) 0));
            } else {
                webView.setWebViewClient(bridgeClient);
            }
            return true;
        }
        return false;
    }
}
