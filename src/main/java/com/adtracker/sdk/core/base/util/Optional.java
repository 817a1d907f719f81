package com.adtracker.sdk.core.base.util;

/**
 * A value that may be absent; value is null when nothing is held.
 */
public class Optional {
    public final Object value;

    protected Optional(Object value) {
        this.value = value;
    }

    public static Optional empty() {
        return new Optional(null);
    }

    public static Optional of(Object value) {
        return new Optional(value);
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public final Object get() {
        return this.value;
    }
}
