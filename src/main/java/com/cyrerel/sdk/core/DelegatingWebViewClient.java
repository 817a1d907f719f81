/*
 * Takes the place of an existing WebView client and forwards most callbacks to it unchanged. URL
 * overrides go first to the bridge client, which consumes its own prefixed URLs, and reach the
 * wrapped client only otherwise. When a page finishes and the mode is not OFF, an init flag is set
 * in its script.
 */
package com.cyrerel.sdk.core;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DelegatingWebViewClient extends WebViewClient {
    private final WebViewClient delegate;
    private final BridgeClient bridge;

    private DelegatingWebViewClient(WebViewClient webViewClient, BridgeClient bridgeClient) {
        this.delegate = webViewClient;
        this.bridge = bridgeClient;
    }

    /**
     * The byte argument is unused; it only selects this package-visible constructor.
     */
    DelegatingWebViewClient(WebViewClient webViewClient, BridgeClient bridgeClient, byte b) {
        this(webViewClient, bridgeClient);
    }

    /**
     * Plain forwarding keeps the wrapped client's behaviour for history, forms, resources, errors,
     * authentication, scaling and keys as if it were installed directly.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        this.delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message message, Message message2) {
        this.delegate.onFormResubmission(view, message, message2);
    }

    @Override
    public final void onLoadResource(WebView view, String s) {
        this.delegate.onLoadResource(view, s);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The wrapped client sees the finished page first; the flag script runs after it, and any
        // failure there is swallowed so page loading continues.
        this.delegate.onPageFinished(view, url);
        try {
            if (this.bridge.config.getMode() != Mode.OFF) {
                // The || keeps a value the page or an earlier load already set.
                view.loadUrl("javascript:window.__zMoatInit__ = window.__zMoatInit__ || true");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPageStarted(WebView view, String s, Bitmap bitmap) {
        this.delegate.onPageStarted(view, s, bitmap);
    }

    @Override
    @TargetApi(21)
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest clientCertRequest) {
        // TargetApi(21) marks overrides whose parameter types exist only from API 21; each is
        // still a plain forward.
        this.delegate.onReceivedClientCertRequest(view, clientCertRequest);
    }

    @Override
    public final void onReceivedError(WebView view, int i, String s, String s2) {
        this.delegate.onReceivedError(view, i, s, s2);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler httpAuthHandler, String s, String s2) {
        this.delegate.onReceivedHttpAuthRequest(view, httpAuthHandler, s, s2);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String s, String s2, String s3) {
        this.delegate.onReceivedLoginRequest(view, s, s2, s3);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        // SSL errors go wholly to the wrapped client, which decides whether to proceed or cancel.
        this.delegate.onReceivedSslError(view, sslErrorHandler, sslError);
    }

    @Override
    public final void onScaleChanged(WebView view, float f, float f2) {
        this.delegate.onScaleChanged(view, f, f2);
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message message, Message message2) {
        this.delegate.onTooManyRedirects(view, message, message2);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        this.delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both request-interception overloads are forwarded, so the wrapped client still controls
        // the responses.
        return this.delegate.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String s) {
        return this.delegate.shouldInterceptRequest(view, s);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return this.delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Short-circuit: when the bridge returns true, the wrapped client never sees the URL. A
        // bridge failure returns false and falls through to the wrapped client.
        return this.bridge.shouldOverrideUrlLoading(view, url) || this.delegate.shouldOverrideUrlLoading(view, url);
    }
}
