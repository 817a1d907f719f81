/*
 * Waits up to ten seconds for AdManager.validityOk to become true, then runs FreeCashToastRunnable
 * on the activity's UI thread.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.widget.Button;

final class WaitForResultTask implements Runnable {
    final AdServerActivity activity;
    final Button           button;

    WaitForResultTask(AdServerActivity adServerActivity, Button button) {
        this.activity = adServerActivity;
        this.button = button;
    }

    public final void run() {
        long startTime = System.currentTimeMillis();
        // Busy-wait up to ten seconds for the validity check to succeed
        while (!AdManager.validityOk && System.currentTimeMillis() - startTime <= 10000) {
        }
        // Runs after success or timeout alike; passing this task gives FreeCashToastRunnable
        // access to the activity and button fields.
        this.activity.runOnUiThread(new FreeCashToastRunnable(this));
    }
}
