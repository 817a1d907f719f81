package com.cyrerel.sdk.core.internal.util;

import com.adtracker.sdk.core.base.util.Optional;

/**
 * Result of a reflective probe: the found path or client, or absent when none was found.
 */
public final class ProbeResult extends Optional {
    private ProbeResult(Object value) {
        super(value);
    }

    public static ProbeResult ofPath(Object path) {
        return new ProbeResult(path);
    }

    public static ProbeResult absent() {
        return new ProbeResult(null);
    }

    public static ProbeResult of(Object value) {
        return new ProbeResult(value);
    }

    public final Object getValue() {
        return this.value;
    }
}
