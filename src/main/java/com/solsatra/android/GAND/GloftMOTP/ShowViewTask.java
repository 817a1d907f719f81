/*
 * Posted by LoaderTask after a successful load, to make the web view visible on the UI thread.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;

final class ShowViewTask implements Runnable {
    private LoaderTask owner;

    ShowViewTask(LoaderTask owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.controller.webView.setVisibility(View.VISIBLE);
    }
}
