/*
 * Builds a WebViewReadyCheck on demand from the weakly held WebView, the owner's lifecycle tracker
 * and the config. Once the view has been collected, it yields an absent result instead.
 */
package com.cyrerel.sdk.core;

import android.webkit.WebView;

import com.cyrerel.sdk.core.internal.util.ProbeResult;

import java.lang.ref.WeakReference;

final class ViewTrackerFactory implements ResultProvider {
    private TrackerImpl owner;
    private WeakReference viewRef;
    private Config config;

    ViewTrackerFactory(TrackerImpl trackerImpl, WeakReference weakReference, Config config2) {
        this.owner = trackerImpl;
        this.viewRef = weakReference;
        this.config = config2;
    }

    @Override
    public final ProbeResult getResult() {
        WebView view = (WebView) this.viewRef.get();
        return view == null ? ProbeResult.absent() : ProbeResult.of(new WebViewReadyCheck(view, this.owner.tracker, this.config));
    }
}
