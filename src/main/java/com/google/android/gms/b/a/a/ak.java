package com.google.android.gms.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Handles package addition events.
 *
 */
abstract class ak extends BroadcastReceiver {

    private Context bg;

    /**
     * @see #a(Context, ak, com.google.android.gms.b.k)
     * @return null if it was immediately unregistered.
     */
    public static ak a(Context context,
                       ak receiver) {
        return a(context, receiver, com.google.android.gms.b.k.sb());
    }

    /**
     * Registers the receiver for package additions. If the check on the
     * Google Play services package fails, the callback runs at once, the
     * receiver is unregistered and null is returned.
     */
    public static ak a(Context context,
                       ak receiver,
                       com.google.android.gms.b.k availability) {
        IntentFilter packageChangeFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // The package scheme is needed for ACTION_PACKAGE_ADDED broadcasts to match, since they
        // carry a package data URI.
        packageChangeFilter.addDataScheme("package");
        context.registerReceiver(receiver, packageChangeFilter);
        // bg is set after registering so that rr later unregisters from the same context.
        receiver.bg = context;
        if (!com.google.android.gms.b.k.f(context, "com.google.android.gms")) {
            receiver.qO();
            receiver.rr();
            receiver = null;
        }
        return receiver;
    }

    /**
     * Calls {@link #qO()} if the intent is for the Google Play services package.
     *
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, Intent)
     */
    @Override public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A missing data URI yields null, which never matches the package name.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if ("com.google.android.gms".equals(packageName)) {
            qO();
            rr();
        }
    }

    /**
     * Called when the Google Play services package is added.
     */
    protected abstract void qO();

    /**
     * Unregisters this receiver from its context.
     */
    public final synchronized void rr() {
        // Synchronized, and bg is cleared, so a second call from onReceive or from the
        // registration path does nothing.
        if (this.bg != null) {
            this.bg.unregisterReceiver(this);
        }
        this.bg = null;
    }
}
