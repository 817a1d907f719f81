/*
 * Holds solver tolerances and limits as static fields that are computed once, when the class
 * initializes. Most values pass through MathUtil.toScalar, and the scaled ones are derived from
 * linearScale, massScale or PI.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class Constants {
    public static final float epsilon = MathUtil.toScalar(1.1920929e-07f);
    /**
     * PI, linearScale and massScale stay declared above the fields that read them, because static
     * initializers run in textual order. The public finals are computed only once, so later writes
     * to these private fields don't change them.
     */
    private static float PI = MathUtil.pi();

    private static float linearScale = MathUtil.toScalar(1.0f);
    private static float massScale = MathUtil.toScalar(1.0f);

    public static final float linearSlop = linearScale * MathUtil.toScalar(0.005f);

    public static final float angularSlop = MathUtil.toScalar(2.0f) / MathUtil.toScalar(180.0f) * PI;

    public static final float maxTranslation = linearScale * MathUtil.toScalar(1.0f) / massScale;

    public static final float maxLinearCorrection = linearScale * MathUtil.toScalar(0.2f);
    /**
     * The maximum angular position correction used when solving constraints.
     */
    public static final float maxAngularCorrection = MathUtil.toScalar(8.0f)
            / MathUtil.toScalar(180.0f) * PI;
    public static final float velocityThreshold = MathUtil.toScalar(0.2f);

    public static final float timeToSleep = MathUtil.toScalar(0.5f) * massScale;

    public static final float linearSleepTolerance = MathUtil.toScalar(0.01f) * linearScale / massScale;

    public static final float angularSleepTolerance = MathUtil.toScalar(2.0f) / MathUtil.toScalar(180.0f) * PI / massScale;
    /**
     * Eight times linearSlop, so it follows any change to linearScale.
     */
    public static final float speculativeDistance = MathUtil.toScalar(8.0f) * linearSlop;

    public static final float maxExtent = MathUtil.toScalar(36.0f);
    public static final float maxExtentSquared = maxExtent * maxExtent;
    public static final float maxSpeed = MathUtil.toScalar(250.0f);

    public static final float maxSpeedSquared = maxSpeed * maxSpeed;

    public static int maxEntries = 32;

}
