package com.callazo.tracking;

import android.webkit.WebView;

/**
 * Holds the downloaded measurement script. Once it is held, no further download starts
 * (isScriptReady) and scripts may run in the ad WebViews.
 */
public final class FeatureGate {
    private static String script;

    static void setScript(String downloaded)
    {
        script = downloaded;
    }

    public static boolean isScriptReady()
    {
        return script != null;
    }

    /**
     * Runs the given script in the view; nothing happens without a view or before the
     * measurement script is held.
     */
    public static void evaluate(WebView webView, String js)
    {
        if (webView != null && script != null) {
            webView.loadUrl("javascript:" + js);
        }
    }

    /**
     * Injects the measurement script into the view; true when it could be injected.
     */
    public static boolean checkSession(WebView webView)
    {
        if (webView == null || script == null) {
            return false;
        }
        evaluate(webView, script);
        return true;
    }
}
