/*
 * Captures a proxied method together with weak references to its arguments, so a queued call does
 * not keep those arguments alive.
 */
package com.cyrerel.sdk.core;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

final class PendingCall {
    final Method method;
    final WeakReference[] argRefs;

    PendingCall(DeferredCallProxy owner, Method method, Object... args) {
        // Proxy passes a null array for no-argument methods, and that becomes an empty array so
        // the call still replays with zero arguments.
        Object[] values = args == null ? DeferredCallProxy.EMPTY_ARGS : args;
        WeakReference[] refs = new WeakReference[values.length];
        int refIndex = 0;
        Object[] source = values;
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            Object value = source[index];
            refs[refIndex++] = new WeakReference(value);
        }

        this.argRefs = refs;
        this.method = method;
    }
}
