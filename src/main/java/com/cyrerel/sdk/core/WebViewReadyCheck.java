/*
 * Checker whose isActive reports whether a WebViewBridge built for the given WebView is ready. It
 * returns false when no WebView was supplied. The WebView serves as both the measured view and the
 * bridge's WebView.
 */
package com.cyrerel.sdk.core;

import android.webkit.WebView;

import com.adtracker.sdk.core.base.errors.SdkException;
import com.adtracker.sdk.core.base.util.Optional;

final class WebViewReadyCheck implements Checker {
    /**
     * Empty when constructed with a null WebView, which makes isActive always return false.
     */
    private final Optional readyResult;

    WebViewReadyCheck(WebView webView, Lifecycle visibilityCheck, Config config) {
        if (webView == null) {
            this.readyResult = Optional.empty();
        } else {
            this.readyResult = Optional.of(new WebViewBridge(webView, webView, visibilityCheck, config));
        }

    }

    @Override
    public final boolean isActive() {
        try {
            // Never runs; lets the checked exception be caught below.
            if (false) {
                throw (SdkException) null;
            }
            // A bridge that reports not ready, or an SdkException from the check, gives false.
            return !this.readyResult.isPresent() ? false : ((ReadyCheck) this.readyResult.get()).isReady();
        } catch (SdkException e) {
            return false;
        }
    }
}
