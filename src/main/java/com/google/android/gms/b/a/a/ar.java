/*
 * Handles one connection failure for the fragment: it marks the fragment and records the request
 * code and result. Then it either starts the result's intent sender or calls the fragment's a, b
 * or c, chosen by the error code.
 */
package com.google.android.gms.b.a.a;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.b.a_2;

/**
 * Resolves a connection failure for the owning fragment.
 *
 */
final class ar implements Runnable {
    private final int anX;

    private final a_2 anY;

    private ap anW;

    /**
     * @param lifecycleFragment that owns this runnable.
     * @param requestCode of the runnable.
     * @param result which caused the error.
     */
    public ar(ap lifecycleFragment, int requestCode, a_2 result) {
        this.anW = lifecycleFragment;
        this.anX = requestCode;
        this.anY = result;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        if (this.anW.cQ && !this.anW.anN) {
            ap.access$400(this.anW, true);
            this.anW.anO = this.anX;
            this.anW.anP = this.anY;
            if (this.anY.qv()) {
                try {
                    int index = this.anW.j().aV.aK().ae().indexOf(anW);
                    // Shift binds looser than addition, so this is ((index + 1) << 16) + 1; index
                    // 0 gives 65537, and index -1 (not found) gives 1.
                    int request = (index + 1 << 16) + 1;
                    a_2 connectionResult = this.anY;
                    Activity activity = anW.j();
                    if (connectionResult.qv()) {
                        activity.startIntentSenderForResult(
                                connectionResult.alz.getIntentSender(), request, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // If the intent cannot be sent, the fragment's rt runs instead.
                    this.anW.rt();
                }
            } else if (anW.qN().fr(this.anY.aly)) {
                anW.a(this.anX, this.anY);
            } else if (this.anY.aly == 18) {
                anW.b(this.anX, this.anY);
            } else {
                anW.c(this.anX, this.anY);
            }
        }
    }
}
