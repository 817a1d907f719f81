/*
 * Three mode constants, 1 to 3, and a copy of them in ascending order.
 */
package com.solsatra.glads.cache;

final class ModeValues {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    private static final int[] modes = {MODE_FIRST, MODE_SECOND, MODE_THIRD};

    public static int[] values() {
        // Cloning lets callers change the returned array without altering modes.
        return (int[]) modes.clone();
    }

    protected ModeValues() {
    }
}
