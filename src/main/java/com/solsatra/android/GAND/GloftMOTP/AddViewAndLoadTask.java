/*
 * Runs on the UI thread: it detaches the shared web view from any former parent, adds it to
 * LoaderTask's container with the controller's layout params, and starts loading the URL.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.ViewGroup;

final class AddViewAndLoadTask implements Runnable {
    private LoaderTask owner;
    private String     url;

    AddViewAndLoadTask(LoaderTask owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void run() {
        // addView throws if the view still has a parent; a failure here, such as no parent, is
        // ignored.
        try {
            ((ViewGroup) this.owner.controller.webView.getParent()).removeView(this.owner.controller.webView);
        } catch (Exception e) {
        }
        this.owner.container.addView(this.owner.controller.webView, this.owner.controller.layoutParams);
        this.owner.controller.webView.loadUrl(this.url);
    }
}
