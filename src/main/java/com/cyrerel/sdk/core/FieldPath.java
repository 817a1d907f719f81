/*
 * Fixed chain of fields that resolve walks from a root object through ReflectionProbe.readField.
 * It is checked at build time to end in a field assignable to a given type. Equality and hash use
 * the field list, so two paths with the same fields in the same order are equal.
 */
package com.cyrerel.sdk.core;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class FieldPath {
    private ReflectionProbe probe;
    private final List fields;

    private FieldPath(ReflectionProbe probe1, Class cls, Field[] fieldArr) {
        this.probe = probe1;
        // Rejected with IllegalArgumentException: an empty chain, or a last field whose type is
        // not cls or a subtype of it.
        if (fieldArr.length == 0) {
            throw new IllegalArgumentException("Must have at least one field in the chain.");
        } else if (cls.isAssignableFrom(fieldArr[fieldArr.length - 1].getType())) {
            this.fields = Arrays.asList(fieldArr);
        } else {
            throw new IllegalArgumentException("Last field must be of type " + cls.getSimpleName() + ".");
        }
    }

    FieldPath(ReflectionProbe probe2, Class cls, Field[] fieldArr, byte b) {
        this(probe2, cls, fieldArr);
    }

    public final Object resolve(Object root) {
        Iterator it = this.fields.iterator();
        while (it.hasNext()) {
            root = this.probe.readField(root, (Field) it.next());
            // Stops early on null or an InaccessibleField marker and returns it, so the caller
            // gets null, the marker or the last field's value.
            if (root == null || root instanceof InaccessibleField) {
                break;
            }
        }
        return root;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FieldPath other = (FieldPath) obj;
        if (!this.fields.equals(other.fields)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
