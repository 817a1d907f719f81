/*
 * Marker that readField returns in place of a value it could not read, recording which field
 * failed. Equality and hash follow that field, so markers for the same field compare equal.
 */
package com.cyrerel.sdk.core;

import java.lang.reflect.Field;

final class InaccessibleField {
    private final Field field;

    private InaccessibleField(ReflectionProbe reflectionProbe, Field field) {
        this.field = field;
    }

    InaccessibleField(ReflectionProbe reflectionProbe, Field field, byte b) {
        this(reflectionProbe, field);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        InaccessibleField that = (InaccessibleField) other;
        if (!this.field.equals(that.field)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.field.hashCode();
    }
}
