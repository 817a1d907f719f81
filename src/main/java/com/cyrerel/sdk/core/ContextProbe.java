/*
 * Inspects a WebView and returns a pair whose first value is a ResultCode and whose second is a
 * ProbeResult.
 */
package com.cyrerel.sdk.core;

import android.util.Pair;
import android.webkit.WebView;

interface ContextProbe {
    Pair probe(WebView webView);
}
