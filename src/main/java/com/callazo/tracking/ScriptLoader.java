package com.callazo.tracking;

import android.content.Context;

public final class ScriptLoader {
    private static ScriptLoader instance = new ScriptLoader();

    static final Runnable tickRunnable = new TickRunnable();
    static TickHandler handler;
    static ScriptDownloadTask loadTask;
    static ScriptLoadListener listener;

    public static void setListener(ScriptLoadListener listener)
    {
        ScriptLoader.listener = listener;
    }

    public static void initialize(Context context)
    {
        handler = new TickHandler(context);
        loadScript();
    }

    public static ScriptLoader getInstance()
    {
        return instance;
    }

    static void loadScript()
    {
        // At most one download ever starts, because loadTask stays set after the first call. No
        // download starts while the gate is disabled.
        if (!FeatureGate.isDisabled() && loadTask == null) {
            loadTask = new ScriptDownloadTask();
            loadTask.execute("https://mobile-static.adsafeprotected.com/avid-v2.js");
        }
    }
}
