/*
 * Answers requests from page script in a WebView with JSON that describes the view's on-screen
 * geometry or the app's metadata. isReady asks the UrlInterceptor to handle the bridge name for
 * this WebView, passing this object as the handler. resolve is the MessageHandler method that
 * turns a "command:callback" request into a JsResponse. Rectangles are converted from pixels to
 * density-independent units before they are serialized. The app label is looked up and then cached
 * after the first success.
 */
package com.cyrerel.sdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.adtracker.sdk.core.base.util.Optional;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class WebViewBridge implements MessageHandler, ReadyCheck {
    private final Lifecycle visibilityCheck;
    private final View view;
    private final WebView webView;
    private final UrlInterceptor bridge;
    /**
     * Stays empty until the app label is read successfully, so a failed lookup is tried again on
     * the next call.
     */
    private Optional cachedAppName;

    private WebViewBridge(View view, WebView webView, UrlInterceptor bridge, Lifecycle visibilityCheck) {
        this.visibilityCheck = visibilityCheck;
        this.view = view;
        this.webView = webView;
        this.bridge = bridge;
        this.cachedAppName = Optional.empty();
    }

    WebViewBridge(View view, WebView webView, Lifecycle visibilityCheck, Config config) {
        // The view and the WebView may be the same object, which is how WebViewReadyCheck
        // constructs it.
        this(view, webView, new JsBridgeSetup(webView.getContext(), config), visibilityCheck);
    }

    private String getAppName() {
        if (this.cachedAppName.isPresent()) {
            return (String) this.cachedAppName.get();
        } else {
            // Returned, without caching, when the label lookup throws.
            String appName = "_unknown_";
            try {
                Context context = this.webView.getContext();
                appName = context.getPackageManager().getApplicationLabel(context.getApplicationContext().getApplicationInfo()).toString();
                this.cachedAppName = Optional.of(appName);
            } catch (Exception e) {
                ;
            }

            return appName;
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        return this.view.getContext().getResources().getDisplayMetrics();
    }

    /**
     * Writes position and size as unquoted numbers; for example Rect(10,20,110,70) becomes
     * {"x":10,"y":20,"w":100,"h":50}.
     */
    private static String rectToJson(Rect rect) {
        int left = rect.left;
        int top = rect.top;
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        StringBuilder builder = new StringBuilder();
        builder.append('{').append('"').append("x\"").append(':').append(left).append(',');
        builder.append('"').append("y\"").append(':').append(top).append(',');
        builder.append('"').append("w\"").append(':').append(width).append(',');
        builder.append('"').append("h\"").append(':').append(height).append('}');
        return "" + builder;
    }

    /**
     * Writes entries in the map's iteration order, which a HashMap does not fix. Keys and values
     * are inserted as they are, without escaping. With quoteValues false, each value must already
     * be valid JSON, such as the nested rect objects.
     */
    private static String mapToJson(Map map, boolean quoteValues) {
        StringBuilder builder = new StringBuilder("{");

        for (Iterator iter = map.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // A length above 1 means an entry already follows the opening brace, so a comma
            // separator is needed.
            if (builder.length() > 1) {
                builder.append(',');
            }

            builder.append('"').append(key).append('"').append(':');
            if (!quoteValues) {
                builder.append(value);
            } else {
                builder.append('"').append(value).append('"');
            }
        }

        return "" + builder.append("}");
    }

    private void putRect(Map map, String key, Rect rect) {
        rect = this.toDp(rect);
        map.put(key, rectToJson(rect));
    }

    /**
     * Each edge is divided by density and rounded; with density 2.0, a left edge of 301 px becomes
     * round(150.5) = 151. A density of 0 returns the rect unchanged instead of dividing by zero.
     */
    private Rect toDp(Rect rect) {
        DisplayMetrics metrics = this.getDisplayMetrics();
        if (metrics.density != 0.0F) {
            rect = new Rect(Math.round(rect.left / metrics.density), Math.round(rect.top / metrics.density), Math.round(rect.right / metrics.density), Math.round(rect.bottom / metrics.density));
        }

        return rect;
    }

    @Override
    public final boolean isReady() {
        // Delegates entirely to the interceptor, passing this object as the handler for requests
        // under the fixed bridge name.
        return this.bridge.handle("moat-bridge", this.webView, this);
    }

    @Override
    public final JsResponse resolve(String request) {
        // A request needs exactly one colon with text after it. "gvr:cb" gives command gvr and
        // callback cb. "gvr", "gvr:" and "a:b:c" all return EMPTY, because split drops trailing
        // empty parts.
        String[] parts = request.split(":");
        if (parts.length != 2) {
            return JsResponse.EMPTY;
        } else {
            String command = parts[0];
            String callback = parts[1];
            JsResponse response;
            Map values;
            String json;
            if (command.equals("gvr")) {
                values = new HashMap();
                DisplayMetrics metrics = this.getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                Rect screenRect = new Rect(0, 0, width, height);
                // Pre-filled with MIN_VALUE so that, if getGlobalVisibleRect leaves it untouched,
                // the clamping below turns it into an empty rect at the origin.
                Rect visibleRect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
                this.view.getGlobalVisibleRect(visibleRect);
                // Each edge is clamped into the screen; on a 1080-wide screen, a left edge of -40
                // becomes 0 and a right edge of 1200 becomes 1080.
                visibleRect.left = Math.min(Math.max(0, visibleRect.left), screenRect.right);
                visibleRect.right = Math.min(Math.max(0, visibleRect.right), screenRect.right);
                visibleRect.top = Math.min(Math.max(0, visibleRect.top), screenRect.bottom);
                visibleRect.bottom = Math.min(Math.max(0, visibleRect.bottom), screenRect.bottom);
                int[] location = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
                this.view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                // Window coordinates, left unclamped, so parts outside the screen keep negative or
                // oversized values.
                Rect viewRect = new Rect(left, top, left + this.view.getWidth(), top + this.view.getHeight());
                this.putRect(values, "screen", screenRect);
                this.putRect(values, "visible", visibleRect);
                // The "maybe" entry repeats the clamped visible rect.
                this.putRect(values, "maybe", visibleRect);
                this.putRect(values, "view", viewRect);
                // 1 only when the view is shown and the app is not in the background; otherwise 0.
                values.put("inFocus", "" + (this.view.isShown() && !this.visibilityCheck.isInBackground() ? 1 : 0));
                values.put("dr", "" + this.getDisplayMetrics().density);
                // Every value here is already a JSON number or object, so values stay unquoted.
                json = mapToJson(values, false);
                response = new JsResponse(json, callback);
            } else if (command.equals("gmd")) {
                values = new HashMap();
                String appName = this.getAppName();
                // Fixed values sent unchanged alongside the app label.
                values.put("ar", "0a096e1ebb2708abdf777dc236b90751545a16f6");
                values.put("lw", appName);
                values.put("lu", "GLFT");
                // These values are plain strings, so they are quoted.
                json = mapToJson(values, true);
                response = new JsResponse(json, callback);
            } else {
                response = JsResponse.EMPTY;
            }

            return response;
        }
    }
}
