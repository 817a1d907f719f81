package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * A fixture is used to attach a shape to a body for collision detection. Fixtures hold additional
 * non-geometric data such as friction, collision filters, etc.
 */
public abstract class Fixture {
    public int type;

    /**
     * Counted only by the FixtureDef constructor and never decremented here.
     */
    public static int count = 0;
    /** The body we're attached to. */
    public Body body;
    public float sleepTime;

    public Fixture next;

    public float friction;

    public float restitution;

    public float density;

    public boolean isSensor;

    /**
     * Contact filtering data.
     */
    public int categoryBits;

    public int maskBits;

    public int groupIndex;

    /** Used by the broadphase to track this fixture */
    public int proxyId;

    public abstract void getCenter(Vec2 center);

    /**
     * User data set at creation.
     */
    public Object userData;

    public Fixture() {

    }

    public Fixture(final FixtureDef fixtureDef) {
        Fixture.count++;
        this.userData = null;
        this.friction = fixtureDef.friction;
        this.restitution = fixtureDef.restitution;
        this.density = fixtureDef.density;
        this.body = null;
        this.sleepTime = 0.0f;
        this.next = null;
        // Integer.MAX_VALUE means "no broadphase proxy" throughout this class.
        this.proxyId = Integer.MAX_VALUE;

        this.categoryBits = fixtureDef.categoryBits;
        this.maskBits = fixtureDef.maskBits;
        this.groupIndex = fixtureDef.groupIndex;
        this.isSensor = fixtureDef.isSensor;
    }

    /**
     * Destroys a fixture.
     * 
     * @param fixture the fixture to destroy
     */
    public static void destroy(final Fixture fixture) {
        // The proxy must be destroyed before calling this.
        Assert.check(fixture.proxyId == Integer.MAX_VALUE);

        // Precondition: destroyProxy or an equivalent has already cleared proxyId.
        if (fixture.type == 2) {
            // Do nothing
        } else if ((fixture.type == 3)
                || (fixture.type == 4)) {
            SoundManager.destroy((SoundManager) fixture);
        }
    }

    /**
     * Creates a fixture of the definition's type.
     * 
     * @param fixtureDef the definition from which to build the fixture
     * @return the fixture
     */
    public static Fixture create(final FixtureDef fixtureDef) {
        Fixture fixture = null;
        // Only types 2, 3 and 4 are built. Any other type, including FixtureDef's default of 1,
        // fails the check, and null is returned if the check returns.
        if (fixtureDef.type == 2) {
            fixture = new ShapeFixture(fixtureDef);
        } else if ((fixtureDef.type == 3)
                || (fixtureDef.type == 4)) {
            fixture = SoundManager.create(fixtureDef);
        } else {
            Assert.check(false);
        }
        return fixture;
    }

    /**
     * Removes the proxy of this fixture from the broadphase.
     */
    public final void destroyProxy(final BroadPhase broadPhase) {
        if (this.proxyId != Integer.MAX_VALUE) {
            broadPhase.removeProxy(this.proxyId);
            this.proxyId = Integer.MAX_VALUE;
        }
    }

    public final void createProxy(final BroadPhase broadPhase, final Transform transform) {
        // Any existing proxy is removed first, so a fixture never owns two.
        if (this.proxyId != Integer.MAX_VALUE) {
            broadPhase.removeProxy(this.proxyId);
        }
        final Aabb aabb = new Aabb();
        this.computeAabb(aabb, transform);
        final boolean aabbValid = broadPhase.isValid(aabb);
        Assert.check(aabbValid);
        // On an invalid box proxyId ends as the sentinel, even if a proxy was just removed.
        if (aabbValid) {
            this.proxyId = broadPhase.createProxy(aabb, this);
        } else {
            this.proxyId = Integer.MAX_VALUE;
        }

    }

    /**
     * Returns false when there is no proxy or the swept box is invalid. In both cases the proxy
     * keeps its previous bounds.
     */
    public final boolean moveProxy(final BroadPhase broadPhase, final Transform transform1,
            final Transform transform2) {
        boolean res = false;
        if (this.proxyId != Integer.MAX_VALUE) {
            final Aabb aabb = new Aabb();
            this.computeSweptAabb(aabb, transform1, transform2);
            if (broadPhase.isValid(aabb)) {
                broadPhase.moveProxy(this.proxyId, aabb);
                res = true;
            }
        }
        return res;
    }

    /**
     * @param output
     * @param transform1
     * @param transform2
     */
    public void computeSweptAabb(Aabb output, Transform transform1, Transform transform2) {
        this.computeAabb(output, transform1);
        this.computeAabb(Fixture.tmpAabb, transform2);
        Vec2.min(output.lowerBound, output.lowerBound, Fixture.tmpAabb.lowerBound);
        Vec2.max(output.upperBound, output.upperBound, Fixture.tmpAabb.upperBound);
    }

    public abstract void computeAabb(final Aabb output, final Transform xf);

    public abstract void draw(Renderer renderer);

    /** The fixture's mass (density times area). */
    public abstract float getMass();

    /** The fixture's rotational inertia about the body origin. */
    public abstract float getInertia();

    static Aabb tmpAabb = new Aabb();
}
