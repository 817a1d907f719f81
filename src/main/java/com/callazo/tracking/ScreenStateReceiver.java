/*
 * Turns screen broadcasts into the monitor's screenOff flag: screen-off sets it, user-present
 * clears it, and screen-on clears it only when the keyguard does not restrict input. Each branch
 * acts only on a real change, so repeated broadcasts are ignored. Sessions and the listener are
 * notified only while the monitor is active.
 */
package com.callazo.tracking;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    private ScreenStateMonitor owner;

    ScreenStateReceiver(ScreenStateMonitor monitor)
    {
        owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent != null) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (owner.screenOff != true) {
                    owner.screenOff = true;
                    if (owner.active) {
                        // Sessions are told first, then the listener, which reads the flag just
                        // written through isScreenOn.
                        owner.notifySessions();
                        if (owner.listener != null) {
                            owner.listener.onScreenStateChanged(owner.isScreenOn());
                        }
                    }
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                if (owner.screenOff != false) {
                    owner.screenOff = false;
                    if (owner.active) {
                        owner.notifySessions();
                        if (owner.listener != null) {
                            owner.listener.onScreenStateChanged(owner.isScreenOn());
                        }
                    }
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // Screen on only counts once the keyguard is gone
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // Example: the screen wakes on a lock screen, so screenOff stays true. The
                // user-present broadcast that follows unlocking then clears it and notifies. A
                // missing keyguard service leaves the state unchanged.
                if (km != null && !km.inKeyguardRestrictedInputMode()) {
                    if (owner.screenOff != false) {
                        owner.screenOff = false;
                        if (owner.active) {
                            owner.notifySessions();
                            if (owner.listener != null) {
                                owner.listener.onScreenStateChanged(owner.isScreenOn());
                            }
                        }
                    }
                }
            }
        }
    }
}
