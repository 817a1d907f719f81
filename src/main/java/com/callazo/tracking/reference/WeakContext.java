/*
 * Keeps one object through a replaceable weak reference and answers whether the still-live
 * referent equals a given object.
 */
package com.callazo.tracking.reference;

import java.lang.ref.WeakReference;

public class WeakContext {
    public WeakReference ref;

    public WeakContext(Object value) {
        this.ref = new WeakReference(value);
    }

    public final void set(Object value) {
        this.ref = new WeakReference(value);
    }

    /**
     * False when the referent has been collected or either side is null; otherwise the referent's
     * equals decides.
     */
    public final boolean contains(Object value) {
        Object current = this.ref.get();
        return (current == null || value == null || !current.equals(value)) ? false : true;
    }
}
