/*
 * One step of a breadth-first search through an object graph: the fields walked from the root and
 * the object they lead to. Equality and hash use only that object, so two chains reaching the same
 * object count as one visited node.
 */
package com.cyrerel.sdk.core;

import java.lang.reflect.Field;

final class FieldChain {
    final Field[] path;
    final Object value;

    FieldChain(ReflectionProbe reflectionProbe, Field[] fieldArr, Object obj) {
        this.path = fieldArr;
        this.value = obj;
    }

    /**
     * Copies the parent path and appends field, leaving the parent's array untouched; for example,
     * a path of length 2 yields a new array of length 3.
     */
    FieldChain(ReflectionProbe reflectionProbe, Field[] fieldArr, Field field, Object obj) {
        Field[] fieldArr2 = new Field[(fieldArr.length + 1)];
        System.arraycopy(fieldArr, 0, fieldArr2, 0, fieldArr.length);
        fieldArr2[fieldArr.length] = field;
        this.path = fieldArr2;
        this.value = obj;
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
        FieldChain other = (FieldChain) obj;
        if (!this.value.equals(other.value)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
