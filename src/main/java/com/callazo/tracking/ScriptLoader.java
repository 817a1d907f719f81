package com.callazo.tracking;

import android.content.Context;

public final class ScriptLoader {
    private static ScriptLoader instance = new ScriptLoader();

    static final Runnable tickRunnable = new TickRunnable();
    static TickHandler handler;
    static ScriptDownloadTask loadTask;
    static ScriptLoadListener listener;
    /**
     * Where the measurement script is fetched from; a run may point it at another server.
     */
    public static String scriptUrl = "https://mobile-static.adsafeprotected.com/avid-v2.js";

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
        // One download at a time: loadTask stays set until a failed download's retry clears it.
        // No download starts once the script is held.
        if (!FeatureGate.isScriptReady() && loadTask == null) {
            loadTask = new ScriptDownloadTask();
            loadTask.execute(scriptUrl);
        }
    }
}
