/*
 * Dispatches messages on the given looper to the owning x: id 1 calls x.access$200, id 2 calls
 * x.access$100, and any other id has no effect.
 */
package com.google.android.gms.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Callback handler responsible for processing messages.
 *
 */
final class aa extends Handler {

    private x any;

    /**
     * Holds the node strongly, unlike ac, which keeps its x only through a weak reference.
     */
    aa(x node, Looper looper) {
        super(looper);
        this.any = node;
    }

    @Override public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                x.access$200(this.any);
                break;
            case 2:
                x.access$100(this.any);
                break;
            default: {
                new StringBuilder("Unknown message id: ").append(message.what);
            }
        }
    }
}
