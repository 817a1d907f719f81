/*
 * AdSession whose ad view is a WebView: once a view is registered, that same view, cast to
 * WebView, is attached to the session manager. The registered view must be a WebView or the cast
 * throws.
 */
package com.a.a.a.a.session.impl;

import android.content.Context;
import android.webkit.WebView;

import com.a.a.a.a.session.PartnerConfig;

public abstract class WebViewSession extends AdSession {
    public WebViewSession(Context context, String partnerName, PartnerConfig config) {
        super(context, partnerName, config);
    }

    @Override
    protected final void onViewAttached() {
        super.onViewAttached();
        this.startSessionWithWebView();
    }

    @Override
    public final WebView getWebView() {
        return (WebView)this.getAdView();
    }
}
