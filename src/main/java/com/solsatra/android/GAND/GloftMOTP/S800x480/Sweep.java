package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * This describes the motion of a body's center of mass and angle.
 */
public final class Sweep {
    /**
     * The vectors are allocated here, so they are never null. a0, a and t0 start at 0.
     */
    public Sweep() {
        this.localCenter = new Vec2();
        this.c0 = new Vec2();
        this.c = new Vec2();
    }

    /** Local center of mass position */
    public Vec2 localCenter;

    /** Center world positions */
    public Vec2 c0, c;

    /** World angles */
    public float a0, a;

    public float t0;

    private static Vec2 scratch = new Vec2();

    @Override
    public final String toString() {
        String s = "Sweep:\n";
        s += "localCenter: " + this.localCenter + "\n";
        s += "c0: " + this.c0 + ", c: " + this.c + "\n";
        s += "a0: " + this.a0 + ", a: " + this.a + "\n";
        s += "t0: " + this.t0 + "\n";
        return s;
    }
}
