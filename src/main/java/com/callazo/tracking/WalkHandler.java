/*
 * Runs one full view-tree walk for each message delivered on this handler's looper.
 */
package com.callazo.tracking;

import android.os.Handler;
import android.os.Message;

final class WalkHandler extends Handler {
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        ViewTreeTracker.getInstance().runWalk();
    }
}
