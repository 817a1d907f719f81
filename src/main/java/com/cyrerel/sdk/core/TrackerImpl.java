/*
 * Construction registers a lifecycle tracker for the host activity in a static map keyed by
 * activity, and creates one process-wide Config, falling back to NoOpConfig if ConfigLoader
 * throws. createSession builds a Checker through DeferredCallProxy from a ViewTrackerFactory on a
 * weakly held WebView, or returns a NoOpChecker if that fails. When a tracked activity is
 * destroyed, onActivity removes its entry from the map.
 */
package com.cyrerel.sdk.core;

import android.app.Activity;
import android.webkit.WebView;

import com.app.exception.AppException;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

final class TrackerImpl extends WebViewTracker implements ActivityCallback {
    private static final AtomicReference configRef = new AtomicReference();
    private static final ConcurrentMap trackers = new ConcurrentHashMap();
    final Lifecycle tracker;

    TrackerImpl(Activity host) throws AppException {
        new ActivityHook();
        if (!trackers.containsKey(host)) {
            Lifecycle newTracker = new ActivityTracker(host, this);
            // Only the thread whose putIfAbsent inserted the tracker calls register, so each
            // inserted tracker gets one listener.
            if (((Lifecycle) trackers.putIfAbsent(host, newTracker)) == null) {
                newTracker.register();
            }
        }
        // Reads back the map entry, so a second TrackerImpl for the same activity shares the first
        // one's tracker.
        this.tracker = (Lifecycle) trackers.get(host);
        if (configRef.get() == null) {
            host.getApplicationContext();
            Config defaultConfig = new NoOpConfig();
            Object config;
            try {
                config = new ConfigLoader();
            } catch (Exception e) {
                config = defaultConfig;
            }
            // compareAndSet keeps the first config stored, so racing constructors end up sharing a
            // single config.
            configRef.compareAndSet(null, config);
        }
    }

    @Override
    public final Checker createSession(WebView webView) {
        try {
            WeakReference viewRef = new WeakReference(webView);
            Config config = (Config) configRef.get();
            return (Checker) DeferredCallProxy.create(config, new ViewTrackerFactory(this, viewRef, config), new TargetClassRegistrar());
        } catch (Exception e) {
            return new NoOpChecker();
        }
    }

    @Override
    public final void onActivity(Activity activity) {
        trackers.remove(activity);
    }
}
