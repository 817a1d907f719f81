/*
 * Posted to the UI thread when the web view already sits in the container; it only loads the given
 * URL.
 */
package com.solsatra.android.GAND.GloftMOTP;

final class LoadUrlTask implements Runnable {
    private LoaderTask owner;
    private String     url;

    LoadUrlTask(LoaderTask owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void run() {
        this.owner.controller.webView.loadUrl(this.url);
    }
}
