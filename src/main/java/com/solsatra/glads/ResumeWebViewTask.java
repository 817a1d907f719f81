/*
 * Runs onResume() in the shared ad web view; any exception, a null view included, is ignored.
 */
package com.solsatra.glads;

final class ResumeWebViewTask implements Runnable {
    @Override
    public void run() {
        try {
            AdState.webView.loadUrl("javascript:onResume()");
        } catch (Exception e) {
        }
    }
}
