/*
 * Tracks whether one activity is in the foreground. It holds the activity and its application
 * weakly, and register adds a LifecycleListener to the application. That listener sets
 * inBackground as the activity's lifecycle events arrive and hands the activity to the callback
 * when it is destroyed.
 */
package com.cyrerel.sdk.core;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

final class ActivityTracker implements Lifecycle {
    final WeakReference activity;
    final WeakReference application;
    final ActivityCallback listener;
    private boolean initialized;
    boolean inBackground;

    ActivityTracker(Activity activity, ActivityCallback callback) {
        this.application = new WeakReference(activity.getApplication());
        this.activity = new WeakReference(activity);
        this.listener = callback;
        this.initialized = false;
    }

    @Override
    public final boolean isInBackground() {
        return this.inBackground;
    }

    @Override
    public final void register() {
        ((Application) this.application.get()).registerActivityLifecycleCallbacks(new LifecycleListener(this, (byte) 0));
    }
}
