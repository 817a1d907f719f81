/*
 * Collects listener callbacks with their arguments from any thread and delivers them later in one
 * batch. put stores each callback object as a key under a shared lock, with a CacheGroup or an
 * argument list as its value. dispatch copies and clears the map under the same lock, then invokes
 * each callback by the interface it implements.
 */
package com.solsatra.glads.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class CallbackQueue {
    private boolean active = false;
    /**
     * Keyed by the callback object itself, so putting the same callback twice before a dispatch
     * keeps only the later value.
     */
    private Map<Object, Object> entries = new HashMap();
    private ReentrantLock lock = new ReentrantLock();

    CallbackQueue() {
    }

    public final void put(Object key, Object value) {
        this.lock.lock();
        try {
            this.entries.put(key, value);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Because the map is snapshotted and cleared before any callback runs, a callback that calls
     * put queues for the next dispatch instead of this one.
     */
    final void dispatch() {
        this.lock.lock();
        Map<Object, Object> copy = new HashMap<>();
        try {
            try {
                copy.putAll(this.entries);
            } catch (Exception e) {
            }
            this.entries.clear();
        } finally {
            this.lock.unlock();
        }
        // callbacks run outside the lock
        for (Map.Entry<Object, Object> entry : copy.entrySet()) {
            Object callback = entry.getKey();
            // The first matching interface wins: an object implementing both SuccessListener and
            // FailureListener only gets onSuccess.
            if (callback instanceof SuccessListener) {
                ((SuccessListener) callback).onSuccess((CacheGroup) entry.getValue());
            } else if (callback instanceof CompletionListener) {
                ((CompletionListener) callback).onComplete((CacheGroup) entry.getValue());
            } else if (callback instanceof FailureListener) {
                ((FailureListener) callback).onFailure((CacheGroup) entry.getValue());
            } else if (callback instanceof Marker) {
                List<?> pair = (List) entry.getValue();
                pair.get(0);
                pair.get(1);
            } else if (callback instanceof ErrorCallback) {
                // The value must be a List holding a CacheGroup and then a String; otherwise the
                // casts throw.
                List<?> pair2 = (List) entry.getValue();
                ((ErrorCallback) callback).onError((CacheGroup) pair2.get(0), (String) pair2.get(1));
            }
        }
    }
}
