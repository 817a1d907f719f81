/*
 * Runs queued work for ag on its looper: id 1 hands the manager to an ah, id 2 rethrows the
 * carried RuntimeException on this thread, and other ids do nothing.
 */
package com.google.android.gms.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that schedules state change events.
 *
 */
final class ai extends Handler {
    private ag anK;

    ai(ag manager, Looper looper) {
        super(looper);
        this.anK = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ((ah) message.obj).a(this.anK);
                break;
            case 2: {
                throw (RuntimeException) message.obj;
            }
            default: {
                new StringBuilder("Unknown message id: ").append(message.what);
            }
        }
    }
}
