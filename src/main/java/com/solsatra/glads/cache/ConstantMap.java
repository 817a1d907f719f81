/*
 * Table from a ModeValues constant to a slot number; MODE_FIRST's slot keeps the default 0.
 */
package com.solsatra.glads.cache;

final class ConstantMap {
    /**
     * Indexed by mode minus one, so MODE_THIRD (3) reads index 2, which holds 2.
     */
    static final int[] mappings = new int[ModeValues.values().length];

    static {
        // modes start at 1, slots start at 0
        try {
            mappings[ModeValues.MODE_SECOND - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[ModeValues.MODE_THIRD - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
