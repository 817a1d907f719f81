// Stand-in for the ads SDK's ad utilities.
package com.google.android.gms.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import java.util.UUID;

/**
 * Each helper calls the platform directly. The class check turns any Throwable into false, and i
 * ignores its context and builds the agent from the http.agent system property.
 */
public class rb {
    public static final Handler aNq = new Handler(Looper.getMainLooper());

    public static String us() {
        return UUID.randomUUID().toString();
    }

    public static boolean a(ClassLoader loader, Class base, String name) {
        try {
            return base.isAssignableFrom(Class.forName(name, false, loader));
        } catch (Throwable t) {
            return false;
        }
    }

    public static void d(Context context, Intent intent) {
        context.startActivity(intent);
    }

    static ViewTreeObserver e(Activity activity) {
        return activity.getWindow() == null ? null : activity.getWindow().getDecorView().getViewTreeObserver();
    }

    public static void a(Activity activity, ViewTreeObserver.OnGlobalLayoutListener l) {
        if (e(activity) != null) {
            e(activity).addOnGlobalLayoutListener(l);
        }
    }

    public static void a(Activity activity, ViewTreeObserver.OnScrollChangedListener l) {
        if (e(activity) != null) {
            e(activity).addOnScrollChangedListener(l);
        }
    }

    public static void b(Activity activity, ViewTreeObserver.OnScrollChangedListener l) {
        if (e(activity) != null) {
            e(activity).removeOnScrollChangedListener(l);
        }
    }

    public String i(Context context, String version) {
        return System.getProperty("http.agent") + " (Mobile; " + version + ")";
    }
}
