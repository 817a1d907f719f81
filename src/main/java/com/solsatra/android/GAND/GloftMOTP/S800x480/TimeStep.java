package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * This is an internal structure
 */
public final class TimeStep {

    public float dt;
    /**
     * Slider relies on invDt * dt being 1, because impulses scaled by -invDt are multiplied back
     * by dt.
     */
    public float invDt;
    public int iterations;

}
