package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Describes a fixture using friction, restitution, density and filtering data.
 */
public class FixtureDef {

    /**
     * Not touched by reset, so a reused def keeps its type.
     */
    public int type = 1;

    /** A circle's radius (type 2). */
    public float radius;

    /** A polygon's vertices in the body frame, counter-clockwise (types 3 and 4). */
    public Vec2[] vertices;

    public FixtureDef() {
        this.reset();
    }

    public final void reset() {
        this.userData = null;
        this.friction = MathUtil.toScalar(0.2f);
        this.restitution = 0.0f;
        this.density = 0.0f;
        // Defaults: the fixture belongs to category 1 and its mask accepts all 16 low bits.
        this.categoryBits = 0x0001;
        this.maskBits = 0xFFFF;
        this.groupIndex = 0;
        this.isSensor = false;
    }

    /**
     * The fixture may hold a userData object pointing to some specific game data
     */
    public Object userData;

    public float friction;

    public float restitution;

    public float density;

    public boolean isSensor;

    /**
     * Contact filtering data
     */
    public int categoryBits;

    public int maskBits;

    public int groupIndex;
}
