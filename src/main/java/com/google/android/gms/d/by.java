/*
 * Holds one shingle for bx's priority queue: its hash, text and a count. Equality compares only
 * the hash and count, not the text, and hashCode truncates the hash to an int, so equal objects
 * always hash alike.
 */
package com.google.android.gms.d;

public final class by {
    final long aCH;
    final String aCI;
    final int aCJ;

    by(long hash, String text, int count) {
        this.aCH = hash;
        this.aCI = text;
        this.aCJ = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof by) {
            by otherShingle = (by) other;
            return otherShingle.aCH == this.aCH && otherShingle.aCJ == this.aCJ;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (int) this.aCH;
    }
}
