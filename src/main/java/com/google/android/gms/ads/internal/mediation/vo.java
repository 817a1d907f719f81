/*
 * Reads device power state from the sticky battery broadcast and PowerManager, and keeps the
 * battery level fraction in static fields shared by all callers.
 */
package com.google.android.gms.ads.internal.mediation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;

public final class vo {
    private static IntentFilter aQn =
            new IntentFilter("android.intent.action.BATTERY_CHANGED");
    private static long aQo;
    private static float aQp = Float.NaN;

    /**
     * Packs the state into bits: 1 when any of the low three bits of the plugged extra is set, 2
     * when the screen is on. For example, plugged 2 with the screen on gives 1|2=3. A null context
     * or a missing PowerManager gives -1.
     */
    @TargetApi(20)
    public static int ai(Context context) {
        if (context == null || context.getApplicationContext() == null)
            return -1;

        Intent batteryIntent = context.getApplicationContext().registerReceiver(null, aQn);
        int plugged = batteryIntent == null ? 0 : batteryIntent.getIntExtra("plugged", 0);
        boolean charging = (plugged & 7) != 0;

        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager == null)
            return -1;

        boolean screenOn;
        if (vq.fJ(20)) {
            screenOn = powerManager.isInteractive();
        } else {
            screenOn = powerManager.isScreenOn();
        }

        return (charging ? 1 : 0) | (screenOn ? 2 : 0);
    }

    /**
     * Refreshes at most once every 60000 ms unless the cached value is still NaN. Level 50 over
     * scale 100 gives 0.5, and a null broadcast keeps the old value.
     */
    public static synchronized float aj(Context context) {
        int level, scale;
        long elapsedRealtime = SystemClock.elapsedRealtime();

        if (elapsedRealtime - aQo >= 60000 || Float.isNaN(aQp)) {
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, aQn);
            if (batteryStatus != null) {
                level = batteryStatus.getIntExtra("level", -1);
                scale = batteryStatus.getIntExtra("scale", -1);
                aQp = (float) level / (float) scale;
            }
            aQo = SystemClock.elapsedRealtime();
        }

        return aQp;
    }
}
