/*
 * Runs onPause() in the shared ad web view; any exception, a null view included, is ignored.
 */
package com.solsatra.glads;

final class PauseWebViewTask implements Runnable {
    @Override
    public void run() {
        try {
            AdState.webView.loadUrl("javascript:onPause()");
        } catch (Exception e) {
        }
    }
}
