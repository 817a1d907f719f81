package com.callazo.tracking;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Retries the script download on the main looper for each message TickRunnable sends.
 */
final class TickHandler extends Handler {
    TickHandler(Context context)
    {
        super(context.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg)
    {
        ScriptLoader.loadTask = null;
        ScriptLoader.loadScript();
    }
}
