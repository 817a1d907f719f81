/*
 * Three int states, 1 to 3, listed in STATES in that order. copyValues hands out a clone, so a
 * caller changing the array cannot alter the shared one.
 */
package com.solsatra.glads;

final class ViewState {
    public static final int STATE_ONE;
    public static final int STATE_THREE;
    public static final int STATE_TWO;
    private static final int[] STATES;

    static {
        STATE_ONE = 1;
        STATE_TWO = 2;
        STATE_THREE = 3;
        STATES = new int[]{ViewState.STATE_ONE, ViewState.STATE_TWO, ViewState.STATE_THREE};
    }

    protected ViewState() {
    }

    public static int[] copyValues() {
        return ViewState.STATES.clone();
    }
}
