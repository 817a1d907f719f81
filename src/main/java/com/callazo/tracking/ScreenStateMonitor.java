/*
 * Keeps one process-wide record of whether the screen counts as on, fed by a broadcast receiver
 * for screen-off, screen-on and user-present events. attach registers that receiver on a context.
 * The receiver flips screenOff and, while active is set, pushes the state to every tracked ad
 * session through notifySessions and then to the listener.
 */
package com.callazo.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.a.a.a.a.session.impl.AdSession;
import com.a.a.a.a.tracking.SessionTracker;

import java.util.Collection;

public final class ScreenStateMonitor {
    private static ScreenStateMonitor instance = new ScreenStateMonitor();
    ScreenStateListener listener;
    Context context;
    boolean active;
    /**
     * Starts false, so isScreenOn reports true until a screen-off broadcast arrives.
     */
    boolean screenOff;
    private BroadcastReceiver screenReceiver;

    public final void attach(Context ctx)
    {
        // Drops any receiver on the previous context first, so reattaching does not leave the old
        // receiver registered.
        unregisterScreenReceiver();
        this.context = ctx;
        registerScreenReceiver();
    }

    public static ScreenStateMonitor getInstance()
    {
        return instance;
    }

    public final boolean isScreenOn()
    {
        return !screenOff;
    }

    private void registerScreenReceiver()
    {
        screenReceiver = new ScreenStateReceiver(ScreenStateMonitor.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    void unregisterScreenReceiver()
    {
        if (context != null && screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    void notifySessions()
    {
        boolean appActive = !screenOff;
        for (AdSession session : (Collection<AdSession>) SessionTracker.getInstance().sessionsById.values()) {
            session.setAppActive(appActive);
        }
    }
}
