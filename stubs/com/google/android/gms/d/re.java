// Stand-in for the ads SDK's API-level view helper.
package com.google.android.gms.d;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * b removes the listener from the activity's decor-view observer and does nothing for an activity
 * with no window.
 */
public class re {
    public void a(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener l) {
        observer.removeOnGlobalLayoutListener(l);
    }

    public void b(Activity activity, ViewTreeObserver.OnGlobalLayoutListener l) {
        if (rb.e(activity) != null) {
            a(rb.e(activity), l);
        }
    }
}
