/*
 * A mutable 2D float vector. Instance methods either change this vector and return it for
 * chaining, or write their result into a target passed in; static helpers write a componentwise
 * result into their first argument. Each construction increments `instanceCount`.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class Vec2
{
    public float x;
    public float y;
    private static int instanceCount = 0;
    
    public Vec2() {
        this(0.0f, 0.0f);
    }
    
    public Vec2(final float x, final float y) {
        ++Vec2.instanceCount;
        this.x = x;
        this.y = y;
    }
    
    public final void setZero() {
        this.x = 0.0f;
        this.y = 0.0f;
    }
    
    public final void set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
    
    public final float normalize() {
        final float length = this.length();
        // A vector at or below `Constants.epsilon` in length is left unchanged and 0 is returned;
        // otherwise the original length is returned. For example, (3,4) becomes (0.6,0.8) and 5 is
        // returned.
        if (length <= Constants.epsilon) {
            return 0.0f;
        }
        final float f = MathUtil.toScalar(1.0f) / length;
        this.x *= f;
        this.y = f * this.y;
        return length;
    }
    
    public final float length() {
        return MathUtil.sqrt(this.x * this.x + this.y * this.y);
    }
    
    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y;
    }
    
    public final void copyTo(final Vec2 vec2) {
        vec2.x = this.x;
        vec2.y = this.y;
    }
    
    public final void copyFrom(final Vec2 vec2) {
        this.x = vec2.x;
        this.y = vec2.y;
    }
    
    public final void negateInto(final Vec2 vec2) {
        vec2.x = -this.x;
        vec2.y = -this.y;
    }
    
    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
    
    public final void addInto(final Vec2 vec2, final Vec2 vec3) {
        // The target may be this vector or vec3, because each component is read before it is
        // written.
        vec2.x = this.x + vec3.x;
        vec2.y = this.y + vec3.y;
    }
    
    public final Vec2 add(final Vec2 vec2) {
        this.x += vec2.x;
        this.y += vec2.y;
        return this;
    }
    
    public final void subtractInto(final Vec2 vec2, final Vec2 vec3) {
        vec2.x = this.x - vec3.x;
        vec2.y = this.y - vec3.y;
    }
    
    public final Vec2 subtract(final Vec2 vec2) {
        this.x -= vec2.x;
        this.y -= vec2.y;
        return this;
    }
    
    public final void scaleInto(final Vec2 vec2, final float n) {
        vec2.x = this.x * n;
        vec2.y = this.y * n;
    }
    
    public final Vec2 scale(final float n) {
        this.x *= n;
        this.y *= n;
        return this;
    }
    
    /** Keeps the direction and sets the length. */
    public final void scaleTo(final float length) {
        // A near-zero vector is left unnormalized by `normalize`, so it is scaled as-is and does
        // not reach the requested length.
        this.normalize();
        this.scale(length);
    }
    
    public static void min(final Vec2 vec2, final Vec2 vec3, final Vec2 vec4) {
        vec2.x = ((vec3.x < vec4.x) ? vec3.x : vec4.x);
        vec2.y = ((vec3.y < vec4.y) ? vec3.y : vec4.y);
    }
    
    public static void max(final Vec2 vec2, final Vec2 vec3, final Vec2 vec4) {
        vec2.x = ((vec3.x > vec4.x) ? vec3.x : vec4.x);
        vec2.y = ((vec3.y > vec4.y) ? vec3.y : vec4.y);
    }
    
    public static float dot(final Vec2 vec2, final Vec2 vec3) {
        return vec2.x * vec3.x + vec2.y * vec3.y;
    }
    
    public static float cross(final Vec2 vec2, final Vec2 vec3) {
        // The z component of the 3D cross product, positive when vec3 lies counter-clockwise of
        // vec2. For example, (1,0)×(0,1) = 1.
        return vec2.x * vec3.y - vec2.y * vec3.x;
    }
    
    public static void perpendicularScaled(final Vec2 vec2, final float n, final Vec2 vec3) {
        // Rotates vec3 90° counter-clockwise and scales it by n: (1,0) with n=2 gives (0,2). vec2
        // must not be vec3, because x is overwritten before y reads vec3.x.
        vec2.x = -n * vec3.y;
        vec2.y = vec3.x * n;
    }
    
    public static void perpendicularScaledReverse(final Vec2 vec2, final Vec2 vec3, final float n) {
        // Rotates 90° clockwise and scales: (1,0) with n=2 gives (0,-2). The same aliasing rule
        // applies.
        vec2.x = vec3.y * n;
        vec2.y = -n * vec3.x;
    }
}
