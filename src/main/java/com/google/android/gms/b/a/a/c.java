/*
 * Placeholder type: qP returns null, equals is false for every argument, and toString always
 * throws a RuntimeException.
 */
package com.google.android.gms.b.a.a;

/**
 * Deprecated placeholder class.
 */
@Deprecated
public class c {

    public int amd;

    public String qP() {
        return null;
    }

    @Override public boolean equals(Object object) {
        return false;
    }

    @Override public String toString() {
        throw new RuntimeException("Stub!");
    }
}
