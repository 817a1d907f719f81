/*
 * Reacts to the ad web view's page events and link taps, and reports page outcomes through
 * AdManager's static state. onReceivedError records a failure in hadError. onPageFinished turns
 * that flag into AdManager.pageLoaded, wakes the loader thread sleeping in LoaderTask.tryLoad, and
 * then resets the flag for the next page. shouldOverrideUrlLoading handles every link itself by
 * its prefix, either loading it in this view or launching another activity.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import javax.microedition.midlet.MIDlet;

final class AdWebViewClient extends WebViewClient {
    private AdManager controller;
    /**
     * Set by onReceivedError or by a failed link launch, then read and cleared in onPageFinished,
     * so an error counts against the page that finishes next.
     */
    private boolean hadError = false;

    AdWebViewClient(AdManager adManager, byte b) {
        this(adManager);
    }

    private AdWebViewClient(AdManager adManager) {
        this.controller = adManager;
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.hadError = true;
        // Once the ad is shown (state SOLSATRA), a failing page hides the view; during loading,
        // the flag alone decides the outcome.
        if (AdManager.loadState == "SOLSATRA") {
            webView.setVisibility(View.GONE);
        }
    }

    public final void onPageFinished(WebView view, String url) {
        // Only a page that finishes during LoaderTask's load phase sets the result, and the
        // interrupt cuts short that thread's ten-second sleep so it can read pageLoaded at once.
        if (AdManager.loadState == "SOLSATRA_LOADING") {
            if (this.hadError) {
                AdManager.pageLoaded = false;
            } else {
                AdManager.pageLoaded = true;
            }
            try {
                this.controller.loaderThread.interrupt();
            } catch (Exception e) {
            }
        }
        this.hadError = false;
    }

    /**
     * Returning true for every URL keeps the web view from navigating by itself; each branch
     * decides where the URL goes, and any exception is stored as an error.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            MIDlet.cursorIndex = 2;
            // Example: "goto:page.html" loads "page.html" in this view, "link:x" opens x through a
            // VIEW intent, and any other URL that is not internal is opened the same way.
            if (url.startsWith("goto:")) {
                webView.loadUrl(url.replace("goto:", ""));
            } else if (url.startsWith("skt:")) {
                Intent intent = this.controller.context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
                String uri = url.replace("skt:", "");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                    intent.setAction("COLLAB_ACTION");
                    // The extra is sent as bytes, built as PRODUCT_VIEW/<id>/0 from the text after
                    // the prefix.
                    intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + uri + "/0").getBytes());
                    intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    this.controller.context.startActivity(intent);
                } else {
                    Toast.makeText(this.controller.context, "T store not found...", Toast.LENGTH_SHORT).show();
                }
            } else if (com.solsatra.android.wrapper.AppHelper.isInternalUrl(url)) {
                webView.loadUrl(url);
            } else if (url.startsWith("link:")) {
                this.controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.replace("link:", ""))));
            } else {
                this.controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        } catch (Exception e) {
            this.hadError = true;
        }
        return true;
    }
}
