/*
 * Application-wide lifecycle callback tied to one ActivityTracker that ignores every activity
 * except the tracked one. Pause and stop set the tracker's inBackground flag, and start and resume
 * clear it. Destroy also clears it, unregisters this listener and hands the activity to the
 * tracker's callback.
 */
package com.cyrerel.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    private ActivityTracker owner;

    private LifecycleListener(ActivityTracker activityTracker) {
        this.owner = activityTracker;
    }

    LifecycleListener(ActivityTracker activityTracker, byte b) {
        this(activityTracker);
    }

    /**
     * Matches by equals against the weakly held activity. Once that activity has been collected
     * the reference is null, no event matches and the flag stops changing.
     */
    private boolean isTracked(Activity activity) {
        Activity current = (Activity) this.owner.activity.get();
        return current != null && current.equals(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The destroy of the tracked activity unregisters this listener and passes that activity on, which
        // removes it from the tracker map. Exceptions are swallowed, including one from a
        // collected application.
        try {
            if (!isTracked(activity)) {
                return;
            }
            // Cleared before unregistering, so a destroyed activity does not stay marked as
            // background.
            this.owner.inBackground = false;
            ((Application) this.owner.application.get()).unregisterActivityLifecycleCallbacks(this);
            if (this.owner.listener != null) {
                this.owner.listener.onActivity(activity);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Paused and stopped both count as background, so an activity that is only paused already
        // reads as background.
        if (isTracked(activity)) {
            this.owner.inBackground = true;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (isTracked(activity)) {
            this.owner.inBackground = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Started and resumed both clear the flag, so whichever arrives first on return brings the
        // activity back to the foreground.
        if (isTracked(activity)) {
            this.owner.inBackground = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (isTracked(activity)) {
            this.owner.inBackground = true;
        }
    }
}
