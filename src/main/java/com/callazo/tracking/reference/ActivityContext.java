/*
 * Wraps an activity in WeakContext's weak reference, so holding it does not keep the activity
 * alive.
 */
package com.callazo.tracking.reference;

import android.app.Activity;

public final class ActivityContext extends WeakContext {
    public ActivityContext(Activity activity) {
        super(activity);
    }
}
