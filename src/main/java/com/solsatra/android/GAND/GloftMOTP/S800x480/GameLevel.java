/*
 * Runs the player's physics rig for one level. It binds a fixed set of actor slots to bodies,
 * sliders and revolute joints, steers them from key input each tick, eases a follow camera and
 * draws the parts each frame. setActors assigns part roles by array index. bindActors, called
 * directly or through resetLevel or startLevel, then creates the physics objects and snaps the
 * camera; tick and updateFrame dereference fields it sets, so they need it first. Much of the
 * state is static and shared with Engine and Actor, such as energy, camera targets, timers and the
 * hit scratch list.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Instance fields hold the bound parts of one rig, while static fields carry camera, input and
 * timer state, so two instances would share those values.
 */
public final class GameLevel {

    /**
     * Camera centre in world units. followCamera eases it toward targetX/targetY each frame and
     * initCamera snaps it; applyCamera and followCamera pass it to the viewport with the scroll
     * offset added.
     */
    public static float g_cameraX;
    public static float g_cameraY;
    private static float g_unitScale;
    /**
     * Shared scratch transform filled by getTransform in applyInput, so it holds only the last
     * body read.
     */
    private static Transform tmpTransform;
    /**
     * Origin given to the last bindActors call; spriteOf, panelOf and sliderOf reuse it when
     * binding further slots.
     */
    private int originX;
    private int originY;
    /**
     * Index of the running trick as a pair number in animPairs (not an array offset), or -1 when
     * none. tick picks it; updateFrame clears it when the animation finishes or a contact starts.
     */
    public int pendingAnim = -1;
    /**
     * Actor at index 2. After bindActors its owner is the body also stored in wheelBody, and the
     * camera follows that body.
     */
    public Actor player;
    /**
     * Part roles assigned by setActors from fixed indices: anchorA 0, bodyRigA 7, anchorB 11,
     * bodyRigB 9, panelHolder 5, and slider holders A, B and C at 6, 14 and 13.
     */
    private Actor anchorA;
    private Actor bodyRigA;
    private Actor anchorB;
    private Actor bodyRigB;
    private Actor panelHolder;
    private Actor sliderHolderA;
    private Actor sliderHolderB;
    private Actor sliderHolderC;
    /**
     * Joints created from the holder actors by bindActors: throttleSlider from index 6 and
     * motorPanel from index 5.
     */
    private Slider throttleSlider;
    private RevoluteJoint motorPanel;
    /**
     * Accessory actors at indices 17, 15, 19, 21, 23 and 25; cursorActor also plays the trick
     * animations.
     */
    private Actor cursorActor;
    private Actor hitActor;
    private Actor markerActor;
    private Actor markerActor2;
    private Actor slotActor;
    private Actor slotActor2;
    /**
     * Sliders bound from actors 27 to 33 by bindActors, in the order E, D, B, C, F, G, A. tick
     * drives all seven together.
     */
    Slider wheelSliderA;
    Slider wheelSliderB;
    Slider wheelSliderC;
    Slider wheelSliderD;
    Slider wheelSliderE;
    private Slider wheelSliderF;
    Slider wheelSliderG;
    /**
     * Revolute joint bound from actor 34. tick sets its motor limit to plus or minus toScalar(10),
     * following the sign of the wheel torque.
     */
    private RevoluteJoint panel34;
    public Actor[] actors;
    /**
     * Bodies resolved in bindActors: wheelBody belongs to the player, frontBody to bodyRigA and
     * rearBody to bodyRigB. cursorBody and hitBody are scanned for hits each tick.
     */
    public Body wheelBody;
    public Body cursorBody;
    public Body hitBody;
    public Body markerBody;
    public Body slotBody;
    public Body frontBody;
    public Body rearBody;
    /**
     * turnSliderA comes from index 13 and carries the forward and backward drive. tick zeroes both
     * turn sliders when neither direction key is held.
     */
    public Slider turnSliderA;
    public Slider turnSliderB;
    // The running tutorial step, -1 without a tutorial.
    public int tutorialIndex = -1;
    /**
     * Cursor position in the units that Engine.toScreenX and toScreenY convert; setCursor writes
     * it and drawCursor reads it.
     */
    private int cursorX;
    private int cursorY;
    /**
     * Ticks left before a trick can start. resetLevel sets it to 8, and tick counts it down
     * whenever no hit penalty fires.
     */
    private static int cooldown;
    /**
     * State of the spin tracker in tick: 0 chooses a direction, 1 follows a negative spin and 2
     * follows a positive one.
     */
    private static byte rotState;
    /**
     * Frames to hold the vertical camera offset before it recovers; updateCamera only decrements
     * it or sets it to zero.
     */
    private static int bounceTimer;
    private static float bounceStep;
    /**
     * Vertical camera offset kept between -minStepY and 0. It drops while the rig falls free and
     * climbs back otherwise.
     */
    private static float bounceAmplitude;
    /**
     * Constant lift, toScalar(2.5), added to the body's y in every camera target.
     */
    private static float bounceHold;
    /**
     * Body angle from the previous tick. tick uses it as the base for per-tick deltas and as the
     * new angleRef when the direction changes.
     */
    private static float lastAngle;
    /**
     * Angle the current spin is counted from. A turn is reported once the angle has moved twoPi
     * away from it.
     */
    public static float angleRef;
    /**
     * True only while previewFrame runs updateFrame, so that in game state 29 the body rigs are
     * drawn with wheelDrawFlag set.
     */
    private static boolean inSetup;
    private static float maxBounce;
    /**
     * Camera goal in world units. updateCamera rebuilds it each frame, and followCamera then
     * nudges it.
     */
    public static float targetX;
    public static float targetY;
    /**
     * Previous frame's y gap between target and camera. Its sign is compared with the new gap to
     * detect the camera swinging back and forth.
     */
    private static float lastDelta;
    private static float savedTargetY;
    /**
     * Number of such sign flips seen. The first four are held back; later flips let the new target
     * through.
     */
    private static int crossCount;
    /**
     * Frames left of the shot push. A shot sets it to 3, fireShot pushes while it is positive, and
     * updateFrame counts it down.
     */
    public static int shotTimer;
    /**
     * Energy held at no more than 100 by addEnergy. A shot costs 30 and a finished trick adds 6.
     */
    public static int energy;
    public static boolean cameraLocked;
    // Read by the actors while the two body rigs are drawn.
    public static boolean wheelDrawFlag;
    public static boolean ready;
    public static boolean pendingCheck;
    public static boolean wasAirborne;
    /**
     * Key codes for each key set, with the row chosen by Engine.keySet: forward, backward, then
     * the two spin keys.
     */
    private static final int[][] keyMapA;
    /**
     * Extra spin keys for each key set, combined with the third and fourth entries of keyMapA.
     */
    private static final int[][] keyMapB;
    /**
     * Per-tick angle change, about 5 degrees, that counts as a reversal of spin direction.
     */
    private static final float angleLimit;
    private static final float twoPi;
    /**
     * Largest horizontal look-ahead, toScalar(4). minStepY is 480/800 of it, which is 0.6 times,
     * and limits the vertical offset.
     */
    private static float cameraMaxStep;
    private static float minStepY;
    /**
     * Velocity divisor for the look-ahead: a speed equal to stepDivisor already yields the full
     * cameraMaxStep.
     */
    private static float stepDivisor;
    /**
     * x,y shift pairs, one pair per idle pose selection, applied to bodyRigA and anchorA in
     * setActors.
     */
    private static short[] pivotOffsets;
    /**
     * Vertical speed above which the camera follows faster on y.
     */
    private static float fallThreshold;
    /**
     * x,y anchor pairs, one per pose selection, swapped into player.params[6] and [7] for the
     * extra layer drawn in setupPoseA.
     */
    private static short[] anchorOffsets;
    /**
     * Set to the wheel body's velocity at the start of each tick.
     */
    public static Vec2 currentVec;
    /**
     * Signed counts of consecutive applyInput calls that tilted the same way. A change of sign
     * restarts the count at plus or minus 1.
     */
    private static int hSpeed;
    private static int vSpeed;
    /**
     * x, y and angle for up to 16 bodies, saved by previewFrame; a 17th body would index past the
     * array.
     */
    private static float[][] savedPositions;
    /**
     * Scratch list shared by every collectHits caller. Each call clears it, so callers must read
     * the result before the next call.
     */
    private static ObjectList hitList;
    /**
     * Eight trick pairs. Even entries are animation ids for cursorActor; odd entries go to
     * Engine.playSound together with the pair index.
     */
    public static int[] animPairs;
    /**
     * Must be true for the shot key to work. tick's local variable allowShoot has the same name
     * but never touches this field.
     */
    public static boolean allowShoot;
    /**
     * Edge latches giving one event per press: leftReady for key 37 and rightReady for key 38.
     * Each is re-armed once its key is released.
     */
    private static boolean rightReady;
    private static boolean leftReady;
    /**
     * Flight phase in tick: 1 touching, 2 free for under 1000 ms, 3 free for longer and charging.
     */
    public static byte phase;
    public static final int[][] spriteTable;
    /**
     * Twelve [selection, variant] rows. Rows 0 to 6 choose the flags, sprites and offsets of the
     * rig's parts.
     */
    public static int[][] poseIndices;
    private static Timer soundA;
    private static Timer soundB;
    private static Timer soundC;

    static {
        keyMapA = new int[][] { { 1, 2, 3, 4 }, { 4, 3, 1, 2 } };
        keyMapB = new int[][] { { 35, 36 }, { 35, 36 } };
        GameLevel.tmpTransform = new Transform();
        GameLevel.pivotOffsets = new short[] { 0, 0, 0, 0, -2, 0, -2, 0, -2, 0, 2, 0 };
        GameLevel.g_unitScale = MathUtil.toScalar(800.0f) / 6.0f / 36.0f;
        GameLevel.cameraMaxStep = MathUtil.toScalar(4.0f);
        // 0.6 times cameraMaxStep, the ratio of 480 to 800.
        GameLevel.minStepY = GameLevel.cameraMaxStep * 480.0f / 800.0f;
        GameLevel.stepDivisor = MathUtil.toScalar(6.0f);
        MathUtil.toScalar(1.0f);
        GameLevel.maxBounce = MathUtil.toScalar(4.0f);
        GameLevel.bounceStep = MathUtil.toScalar(0.5f);
        GameLevel.bounceHold = MathUtil.toScalar(2.5f);
        GameLevel.fallThreshold = MathUtil.toScalar(16.0f);
        GameLevel.anchorOffsets = new short[] { -14, 12, -16, 12, -14, 12, -14, 10, -14, 10, -14, 12 };
        GameLevel.savedPositions = new float[16][3];
        GameLevel.hitList = new ObjectList();
        GameLevel.animPairs = new int[] { 8, 95, 9, 90, 10, 85, 11, 80, 16, 95, 17, 90, 18, 85, 19, 80 };
        angleLimit = 0.08726646f;
        twoPi = 6.2831855f;
        GameLevel.pendingCheck = false;
        GameLevel.wasAirborne = true;
        GameLevel.rightReady = true;
        GameLevel.leftReady = true;
        MathUtil.toScalar(0.3f);
        spriteTable = new int[][] { { 1, 9, 1, 127 }, { 10, 45, 1, 154 }, { 55, 18, 1, 289 }, { 73, 36, 1, 343 }, { 109, 18, 1, 451 } };
        GameLevel.poseIndices = new int[12][2];
        GameLevel.soundA = new Timer();
        GameLevel.soundB = new Timer();
        GameLevel.soundC = new Timer();
        MathUtil.toScalar(64.0f);
    }

    /**
     * Creates two LevelHook objects given this instance and sets nothing else, so setActors and
     * bindActors must be called before any update.
     */
    public GameLevel() {
        new LevelHook(this);
        new LevelHook(this);
    }

    /**
     * Returns n * n; the loop body runs once.
     */
    private static float square(final float n, final int unusedSquares) {
        float value = 0.0f;
        for (int i = 1; i < 2; ++i) {
            value = n * n;
        }
        return value;
    }

    /**
     * Shifts every body by 70% of the wheel body's velocity. tick calls it while the rear rig
     * turns negatively under backward input.
     */
    private void scaleActors(final int n) {
        final Vec2 velocity = this.wheelBody.getVelocity();
        velocity.x = velocity.x * 70 / 100.0f;
        velocity.y = velocity.y * 70 / 100.0f;
        if (this.wheelBody != null) {
            for (int i = 0; i < this.actors.length; ++i) {
                if (this.actors[i].owner instanceof Body) {
                    ((Body) this.actors[i].owner).shiftBy(velocity);
                }
            }
        }
    }

    /**
     * Binds actor 34 as a revolute joint at the stored origin and returns it.
     */
    private RevoluteJoint findPanel(final int slot) {
        return this.panelOf(this.actors[34]);
    }

    /**
     * Binds actors[slot] as a slider at the stored origin and returns it.
     */
    private Slider findSlider(final int slot) {
        return this.sliderOf(this.actors[slot]);
    }

    /**
     * Adds amount to energy, capping the result at 100, and first records the old value in
     * Engine.prevEnergy. Example: 90 plus 20 gives 100.
     */
    public static void addEnergy(final int amount) {
        Engine.prevEnergy = GameLevel.energy;
        if ((GameLevel.energy += amount) > 100) {
            GameLevel.energy = 100;
        }
    }

    /**
     * Binds the actor at the stored origin and returns its owner cast to Body; the cast throws if
     * the binding produced another type.
     */
    private Body spriteOf(final Actor slot) {
        Engine.bindSlot(this.actors, slot, this.originX, this.originY);
        return (Body) slot.owner;
    }

    /**
     * Binds the actor at the stored origin and returns its owner cast to RevoluteJoint.
     */
    private RevoluteJoint panelOf(final Actor slot) {
        Engine.bindPanel(this.actors, slot, this.originX, this.originY);
        return (RevoluteJoint) slot.owner;
    }

    /**
     * Fills hitList with body's contact nodes whose bodyB is dynamic, whose bodyB actor is not
     * type 10, and whose first manifold holds a point. Each bodyB's userData must be an Actor for
     * the cast to succeed.
     */
    private static void collectHits(final Body body) {
        GameLevel.hitList.items.removeAllElements();
        if (body.contacts != null) {
            for (ListNode pair = body.contacts; pair != null; pair = pair.next) {
                final Arbiter scanned = pair.contact;
                if (!scanned.bodyB.isStatic && ((Actor) scanned.bodyB.userData).type != 10 && scanned.manifoldCount > 0 && ((Manifold) scanned.getManifolds().get(0)).pointCount > 0) {
                    GameLevel.hitList.add(pair);
                }
            }
        }
    }

    /**
     * True when none of rearBody, frontBody or wheelBody has an active contact. Through
     * hasActiveContact, a contact counts only if both bodies are dynamic.
     */
    private boolean hasNoContacts() {
        return !hasActiveContact(this.rearBody) && !hasActiveContact(this.frontBody) && !hasActiveContact(this.wheelBody);
    }

    /**
     * Computes a fresh target and jumps the camera onto it without easing: x as updateCamera gives
     * it, y as the body's y plus bounceHold with the bounce cleared. It also stores the current
     * angle in lastAngle, so spin tracking starts from here.
     */
    private void initCamera() {
        this.updateCamera();
        final Body target = (Body) this.player.owner;
        final Vec2 centre = target.getPosition();
        GameLevel.g_cameraX = GameLevel.targetX;
        GameLevel.g_cameraY = GameLevel.targetY = centre.y + GameLevel.bounceHold;
        GameLevel.bounceAmplitude = 0.0f;
        GameLevel.lastAngle = target.transform.angle;
    }

    /**
     * Rebuilds targetX and targetY from the player's body, and returns at once when the player or
     * its body is missing.
     */
    private void updateCamera() {
        if (this.player == null || this.player.owner == null) {
            return;
        }
        final Body target = (Body) this.player.owner;
        final Vec2 centre = target.getPosition();
        final Vec2 velocity = target.getVelocity();
        // Look-ahead in the direction of travel: offset = vx × cameraMaxStep / stepDivisor,
        // clamped to ±cameraMaxStep. Any |vx| above stepDivisor therefore gives the full step.
        float offsetX = velocity.x * GameLevel.cameraMaxStep / GameLevel.stepDivisor;
        if (Math.abs(offsetX) > GameLevel.cameraMaxStep) {
            offsetX = ((velocity.x > 0.0f) ? GameLevel.cameraMaxStep : (-GameLevel.cameraMaxStep));
        }
        GameLevel.targetX = centre.x + offsetX;
        // While a key other than 16 is active, the look-ahead is cut to three quarters.
        if (Engine.activeKey >= 0 && Engine.activeKey != 16) {
            GameLevel.targetX = centre.x + offsetX * 3.0f / 4.0f;
        }
        // With no active contact, outside game state 31 and with negative vertical velocity, the
        // offset drops by bounceStep each frame and stops at -minStepY. Otherwise, once any hold
        // runs out, it climbs back to 0 by the same step.
        if (this.hasNoContacts() && 31 != Engine.gameState && velocity.y < 0.0f) {
            GameLevel.bounceAmplitude -= GameLevel.bounceStep;
            if (Math.abs(GameLevel.bounceAmplitude) > GameLevel.minStepY) {
                GameLevel.bounceAmplitude = -GameLevel.minStepY;
            }
            GameLevel.bounceTimer = 0;
        }
        else if (GameLevel.bounceTimer > 0) {
            --GameLevel.bounceTimer;
        }
        else {
            GameLevel.bounceTimer = 0;
            GameLevel.bounceAmplitude += GameLevel.bounceStep;
            if (GameLevel.bounceAmplitude >= 0.0f) {
                GameLevel.bounceAmplitude = 0.0f;
            }
        }
        GameLevel.targetY = centre.y + GameLevel.bounceHold + GameLevel.bounceAmplitude;
    }

    /**
     * Sets the viewport to the camera centre plus Engine's scroll, converted by the same
     * divide-by-36 used in moveTo, at scale toScalar(36).
     */
    public static void applyCamera() {
        final float offsetX = MathUtil.toScalar(Engine.scrollX) / 36.0f;
        final float offsetY = MathUtil.toScalar(Engine.scrollY) / 36.0f;
        Engine.renderer.view.setViewport(offsetX + GameLevel.g_cameraX, offsetY + GameLevel.g_cameraY, MathUtil.toScalar(36.0f));
    }

    // Draws the animated frame of layer 55 rotated with the player body.
    private void drawShadow() {
        Engine.setPivot(((Body) this.player.owner).getCenter());
        final int sIdx = GameUtil.radiansToFixed(((Body) this.player.owner).transform.angle);
        if (Engine.cosTable == null) {
            Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");
        }
        // s2 is the sine of a quarter turn minus the angle, which is the cosine, and c2 is the
        // sine. Both come from Engine's fixed-point table.
        final int s2 = Engine.fixedSin(Engine.angleQuarter - sIdx);
        final int c2 = Engine.fixedSin(sIdx);
        final int bx = Engine.drawOriginX;
        final int by = Engine.drawOriginY;
        // Frame of animation 0 of sprite 55 chosen by frameCounter modulo its frame count, so the
        // layer loops.
        final int shadowFrame = Engine.frameCounter % Engine.getAnimFrameCount(Engine.sprites[55], 0);
        final int mapIdx = Engine.getFrameAt(Engine.sprites[55], 0, shadowFrame);
        final int shadowTex = Actor.readFrameByte(Engine.sprites[55], 0, mapIdx);
        // The fixed offset (-28, 16) is rotated by s2 and c2. Adding 4096 before the right shift
        // by 13 rounds to nearest rather than toward minus infinity.
        GameUtil.drawLayerClipped(Engine.sprites[55], shadowTex, Engine.graphics, bx + (c2 * -28 - s2 * 16 + 4096 >> 13), by - (s2 * -28 + c2 * 16 + 4096 >> 13), s2, c2, 13);
    }

    /**
     * Draws an extra layer with the player actor. It points params[4] at pose row 6's selection
     * plus 106 and lends it the idle selection's anchor pair, then restores the old offsets.
     * params[4], params[5] and baseFrame are left on the idle pose (row 1 plus 90) for the main
     * player draw that follows.
     */
    private void setupPoseA() {
        final int slot = poseIndices[1][0];
        this.player.params[4] = (short)(GameLevel.poseIndices[6][0] + 106);
        this.player.params[5] = 0;
        this.player.baseFrame = 0;
        final short prevX = this.player.params[6];
        final short prevY = this.player.params[7];
        // Example: idle selection 1 reads anchorOffsets[2] and [3], which gives (-16, 12).
        this.player.params[6] = GameLevel.anchorOffsets[slot * 2];
        this.player.params[7] = GameLevel.anchorOffsets[slot * 2 + 1];
        this.player.handleEvent(3);
        this.player.params[6] = prevX;
        this.player.params[7] = prevY;
        this.player.params[4] = (short)(GameLevel.poseIndices[1][0] + 90);
        this.player.params[5] = 0;
        this.player.baseFrame = GameLevel.poseIndices[1][1];
    }

    /**
     * Same pattern for pose row 5: its layer is drawn at params[4] = selection + 110 with the
     * fixed offset (-3, 3), then the idle pose is restored. A negative selection skips the layer
     * entirely.
     */
    private void setupPoseB() {
        if (GameLevel.poseIndices[5][0] >= 0) {
            this.player.params[4] = (short)(GameLevel.poseIndices[5][0] + 110);
            this.player.params[5] = 0;
            this.player.baseFrame = GameLevel.poseIndices[5][0];
            final short prevX = this.player.params[6];
            final short prevY = this.player.params[7];
            this.player.params[6] = -3;
            this.player.params[7] = 3;
            this.player.handleEvent(3);
            this.player.params[6] = prevX;
            this.player.params[7] = prevY;
            this.player.params[4] = (short)(GameLevel.poseIndices[1][0] + 90);
            this.player.params[5] = 0;
            this.player.baseFrame = GameLevel.poseIndices[1][1];
        }
    }

    /**
     * Does work only when pendingCheck is set, and clears it. Exactly one of the rear and front
     * rigs touching earns a tilt score; otherwise the score is 0. Any score under 10 is raised to
     * 10, and Engine.score receives it only in game mode 3.
     */
    private void onLanding() {
        if (GameLevel.pendingCheck) {
            Engine.clearLevel();
            GameLevel.pendingCheck = false;
            collectHits(this.rearBody);
            final boolean rearHit = GameLevel.hitList.items.size() > 0;
            collectHits(this.frontBody);
            final boolean frontHit = GameLevel.hitList.items.size() > 0;
            int score = 0;
            // Only one of the two bodies touches: score by the tilt between them.
            if (rearHit ^ frontHit) {
                final Vec2 centre = this.frontBody.getCenter();
                centre.subtract(this.rearBody.getCenter());
                if (centre.x < 0.0f) {
                    centre.x = -centre.x;
                }
                if (centre.y < 0.0f) {
                    centre.y = -centre.y;
                }
                // The absolute offset between the two centres keeps the angle in the first
                // quadrant, and the angle is scaled so Engine.angleQuarter maps to 100. Example:
                // half of angleQuarter gives 50.
                score = Engine.atan2(GameUtil.toFixed(centre.x), GameUtil.toFixed(centre.y)) * 100 / Engine.angleQuarter;
            }
            score = ((score < 10) ? 10 : score);
            if (Engine.gameMode == 3) {
                Engine.score = score + Engine.score;
            }
        }
    }

    /**
     * While shotTimer is positive, sets the wheel spin to toScalar(20). It then shifts every body
     * by the wheel velocity plus a push of tinyTextSize along the wheel's heading. It works on
     * Engine.level, not on a given instance.
     */
    private static void fireShot() {
        if (GameLevel.shotTimer > 0) {
            Engine.level.wheelBody.angularVelocity = MathUtil.toScalar(20.0f);
            final float angle = Engine.level.wheelBody.transform.angle;
            final float imp = Actor.tinyTextSize * MathUtil.cos(angle);
            final float imp2 = MathUtil.sin(angle) * Actor.tinyTextSize;
            final Vec2 currentVelocity = Engine.level.wheelBody.getVelocity();
            final Vec2 impulse = new Vec2(imp + currentVelocity.x, imp2 + currentVelocity.y);
            final float len = impulse.length();
            // The combined vector's length is scaled into the range smallTextSize to textSize.
            // Example: a length of twice textSize is halved.
            if (len > Actor.textSize) {
                impulse.x = impulse.x * Actor.textSize / len;
                impulse.y = impulse.y * Actor.textSize / len;
            }
            if (len < Actor.smallTextSize) {
                impulse.x = impulse.x * Actor.smallTextSize / len;
                impulse.y = impulse.y * Actor.smallTextSize / len;
            }
            Engine.level.shiftSprites(impulse);
        }
    }

    // Writes the flag word of each selected part.
    public static void applyPoseFlags() {
        // Each part row gives a flag id (base plus selection) and a value with bit (variant + 4)
        // and bit 0 set. Since + binds tighter than <<, row 0 = {2, 1} writes 33 to flag 152.
        Engine.beginFlags(149);
        final int flag0 = GameLevel.poseIndices[0][0] + 150;
        Engine.markFlag(flag0);
        Engine.setFlags(flag0, 1 << GameLevel.poseIndices[0][1] + 4 | 0x1);
        final int flag1 = GameLevel.poseIndices[1][0] + 197;
        Engine.markFlag(flag1);
        Engine.setFlags(flag1, 1 << GameLevel.poseIndices[1][1] + 4 | 0x1);
        final int flag2 = GameLevel.poseIndices[2][0] + 211;
        Engine.markFlag(flag2);
        Engine.setFlags(flag2, 1 << GameLevel.poseIndices[2][1] + 4 | 0x1);
        final int flag3 = GameLevel.poseIndices[3][0] + 212;
        Engine.markFlag(flag3);
        Engine.setFlags(flag3, 1 << GameLevel.poseIndices[3][1] + 4 | 0x1);
        final int flag4 = GameLevel.poseIndices[4][0] + 203;
        Engine.markFlag(flag4);
        Engine.setFlags(flag4, 1 << GameLevel.poseIndices[4][1] + 4 | 0x1);
        final int flag6 = GameLevel.poseIndices[6][0] + 213;
        Engine.markFlag(flag6);
        Engine.setFlags(flag6, 1 << GameLevel.poseIndices[6][1] + 4 | 0x1);
        final int flag5 = GameLevel.poseIndices[5][0] + 217;
        Engine.markFlag(flag5);
        Engine.setFlags(flag5, 1 << GameLevel.poseIndices[5][1] + 4 | 0x1);
    }

    /**
     * Restarts the three static timers against sprite 51 and seeks soundC back to 0, 0.
     */
    public static void resetSounds() {
        GameLevel.soundA.start(Engine.sprites[51], 0, 50, false);
        GameLevel.soundB.start(Engine.sprites[51], 0, 50, false);
        GameLevel.soundC.start(Engine.sprites[51], 1, 50, true);
        GameLevel.soundC.seek(0, 0);
    }

    private static void checkEvent() {
        if (Engine.gameState != 27) {
        }
    }

    /**
     * Binds the actor at the stored origin and returns its owner cast to Slider.
     */
    private Slider sliderOf(final Actor slot) {
        Engine.bindSlider(this.actors, slot, this.originX, this.originY);
        return (Slider) slot.owner;
    }

    /**
     * True when any contact node of body is one of the three pair types, with both bodies dynamic
     * and a manifold holding at least one point. An empty contact list gives false.
     */
    private static boolean hasActiveContact(final Body body) {
        if (body.contacts == null) {
            return false;
        }
        for (ListNode node = body.contacts; node != null; node = node.next) {
            if (node.contact instanceof ContactPairA) {
                final ContactPairA arbiter = (ContactPairA)node.contact;
                if (!arbiter.bodyA.isStatic && !arbiter.bodyB.isStatic && arbiter != null && arbiter.manifold != null && arbiter.manifold.pointCount > 0) {
                    return true;
                }
            }
            if (node.contact instanceof ContactPair) {
                final ContactPair arbiter2 = (ContactPair)node.contact;
                if (!arbiter2.bodyA.isStatic && !arbiter2.bodyB.isStatic && arbiter2 != null && arbiter2.manifold != null && arbiter2.manifold.pointCount > 0) {
                    return true;
                }
            }
            if (node.contact instanceof ContactPairB) {
                final ContactPairB arbiter3 = (ContactPairB)node.contact;
                if (!arbiter3.bodyA.isStatic && !arbiter3.bodyB.isStatic && arbiter3 != null && arbiter3.manifold != null && arbiter3.manifold.pointCount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets rotState to 0 so the next tick re-reads the spin direction, puts phase back to 1, and
     * clears pendingCheck so no landing score is given.
     */
    public static void reset() {
        GameLevel.rotState = 0;
        GameLevel.phase = 1;
        GameLevel.pendingCheck = false;
    }

    /**
     * Moves every body by a step proportional to the tilt and keeps each angle. With zero on both
     * axes, both counters reset and nothing moves. A zero on just one axis resets only that axis's
     * counter.
     */
    public final void applyInput(final int xTilt, final int yTilt) {
        if (xTilt == 0 && yTilt == 0) {
            GameLevel.vSpeed = 0;
            GameLevel.hSpeed = 0;
        }
        else {
            if (xTilt > 0) {
                if (GameLevel.hSpeed <= 0) {
                    GameLevel.hSpeed = 1;
                }
                else {
                    ++GameLevel.hSpeed;
                }
            }
            else if (xTilt < 0) {
                if (GameLevel.hSpeed >= 0) {
                    GameLevel.hSpeed = -1;
                }
                else {
                    --GameLevel.hSpeed;
                }
            }
            else {
                GameLevel.hSpeed = 0;
            }
            if (yTilt > 0) {
                if (GameLevel.vSpeed <= 0) {
                    GameLevel.vSpeed = 1;
                }
                else {
                    ++GameLevel.vSpeed;
                }
            }
            else if (yTilt < 0) {
                if (GameLevel.vSpeed >= 0) {
                    GameLevel.vSpeed = -1;
                }
                else {
                    --GameLevel.vSpeed;
                }
            }
            else {
                GameLevel.vSpeed = 0;
            }
            // Example: with xTilt 2 the step is toScalar(0.25) × 2. Calls one to nine in the same
            // direction use it unchanged.
            float xStep = MathUtil.toScalar(0.25f) * xTilt;
            float yStep = yTilt * MathUtil.toScalar(0.25f);
            // Held for ten steps or more: move five times faster.
            if (Math.abs(GameLevel.hSpeed) >= 10) {
                xStep *= 5.0f;
            }
            if (Math.abs(GameLevel.vSpeed) >= 10) {
                yStep *= 5.0f;
            }
            for (int i = 0; i < this.actors.length; ++i) {
                if (this.actors[i].owner instanceof Body) {
                    final Body body = (Body)this.actors[i].owner;
                    body.getTransform(GameLevel.tmpTransform);
                    body.setPosition(new Vec2(GameLevel.tmpTransform.x + xStep, GameLevel.tmpTransform.y + yStep), body.transform.angle);
                }
            }
        }
    }

    /**
     * Creates the physics objects for all parts at (x, y) and caches them in fields, with
     * Engine.batchMode on while binding. If wheelBody is already set, the old bodies are released
     * first. The method ends with initCamera, which needs the player's body.
     */
    public final void bindActors(final int x, final int y) {
        this.originX = x;
        this.originY = y;
        if (this.wheelBody != null) {
            for (int j = 0; j < this.actors.length; ++j) {
                if (this.actors[j].owner instanceof Body) {
                    Engine.releaseActor(this.actors[j]);
                }
            }
        }
        Engine.batchMode = true;
        Engine.bindSlot(this.actors, this.player, x, y);
        this.wheelBody = (Body) this.player.owner;
        Engine.bindSlot(this.actors, this.anchorA, x, y);
        Engine.bindSlot(this.actors, this.bodyRigA, x, y);
        this.frontBody = (Body) this.bodyRigA.owner;
        Engine.bindSlot(this.actors, this.anchorB, x, y);
        Engine.bindSlot(this.actors, this.bodyRigB, x, y);
        this.rearBody = (Body) this.bodyRigB.owner;
        Engine.bindPanel(this.actors, this.panelHolder, x, y);
        this.motorPanel = (RevoluteJoint) this.panelHolder.owner;
        Engine.bindSlider(this.actors, this.sliderHolderA, x, y);
        this.throttleSlider = (Slider) this.sliderHolderA.owner;
        Engine.bindSlider(this.actors, this.sliderHolderB, x, y);
        this.turnSliderB = (Slider) this.sliderHolderB.owner;
        Engine.bindSlider(this.actors, this.sliderHolderC, x, y);
        this.turnSliderA = (Slider) this.sliderHolderC.owner;
        this.cursorBody = this.spriteOf(this.cursorActor);
        this.hitBody = this.spriteOf(this.hitActor);
        // These two calls are made for their binding; only the second actor of each pair is kept
        // in a field.
        this.spriteOf(this.markerActor);
        this.markerBody = this.spriteOf(this.markerActor2);
        this.spriteOf(this.slotActor);
        this.slotBody = this.spriteOf(this.slotActor2);
        // Slots 27 to 33 become sliders and slot 34 a revolute joint; releaseTextures later frees
        // 31, 32 and 34.
        this.wheelSliderE = this.findSlider(27);
        this.wheelSliderD = this.findSlider(28);
        this.wheelSliderB = this.findSlider(29);
        this.wheelSliderC = this.findSlider(30);
        this.wheelSliderF = this.findSlider(31);
        this.wheelSliderG = this.findSlider(32);
        this.wheelSliderA = this.findSlider(33);
        this.panel34 = this.findPanel(34);
        this.initCamera();
        Engine.batchMode = false;
    }

    // Moves all bodies relative to the given point, draws one frame there,
    // then puts the bodies back where they were.
    public final void previewFrame(final int worldX, final int worldY) {
        final Vec2 position = new Vec2();
        int savedSlot = 0;
        for (int i = 0; i < this.actors.length; ++i) {
            if (this.actors[i].owner instanceof Body) {
                final Body body = (Body)this.actors[i].owner;
                body.getPositionInto(position);
                GameLevel.savedPositions[savedSlot][0] = position.x;
                GameLevel.savedPositions[savedSlot][1] = position.y;
                GameLevel.savedPositions[savedSlot][2] = body.transform.angle;
                // Each body is placed at its actor's offset from the player, moved by worldX on x
                // and with y mirrored around the player's y plus 393. Engine.screenToWorld then
                // converts the point, and the angle is set to 0.
                final int worldXFixed = this.actors[i].posX;
                final int worldYFixed = this.actors[i].posY;
                Engine.screenToWorld(worldXFixed - this.player.posX + worldX, -worldYFixed + this.player.posY + 393, position);
                body.setPosition(position, MathUtil.intToFloat(0));
                ++savedSlot;
            }
        }
        // The pending trick and the shake are hidden during the draw so the frame shows the plain
        // rig. Both are put back afterwards.
        final int animSaved = this.pendingAnim;
        final int shakeSaved = Engine.shakeTimer;
        Engine.shakeTimer = 0;
        this.pendingAnim = -1;
        inSetup = true;
        this.updateFrame();
        inSetup = false;
        Engine.shakeTimer = shakeSaved;
        this.pendingAnim = animSaved;
        savedSlot = 0;
        // Restores the bodies in the same actor order as the save loop; that shared order is what
        // ties each savedPositions row to its body.
        for (int i = 0; i < this.actors.length; ++i) {
            if (this.actors[i].owner instanceof Body) {
                position.x = GameLevel.savedPositions[savedSlot][0];
                position.y = GameLevel.savedPositions[savedSlot][1];
                ((Body)this.actors[i].owner).setPosition(position, GameLevel.savedPositions[savedSlot][2]);
                ++savedSlot;
            }
        }
    }

    // Moves all bodies so that the player body lands on the given point.
    public final void moveTo(final int xFixed, final int yFixed) {
        // Both values become world units via toScalar and division by 36. Every body then moves by
        // the player's offset from that point, so the rig keeps its shape and angles. Nothing
        // moves before bindActors has set wheelBody.
        final float tx = MathUtil.toScalar(xFixed) / 36.0f;
        final float ty = MathUtil.toScalar(yFixed) / 36.0f;
        if (this.wheelBody != null) {
            final Body body = (Body) this.player.owner;
            final float dx = tx - body.transform.x;
            final float dy = ty - body.transform.y;
            for (int i = 0; i < this.actors.length; ++i) {
                if (this.actors[i].owner instanceof Body) {
                    final Body current = (Body)this.actors[i].owner;
                    current.setPosition(new Vec2(current.transform.x + dx, current.transform.y + dy), current.transform.angle);
                }
            }
        }
    }

    public final void setCursor(final int x, final int y) {
        this.cursorX = x;
        this.cursorY = y;
    }

    // Draws the selection marker (sprite 51) at the cursor.
    public final void drawCursor() {
        Engine.drawAnimFrame(51, 0, Engine.frameCounter, Engine.toScreenX(this.cursorX), Engine.toScreenY(this.cursorY), 0);
    }

    /**
     * Keeps the array and gives each part its role by fixed index. bindActors and releaseTextures
     * later read indices up to 34, so the array needs at least 35 entries.
     */
    public final void setActors(final Actor[] actors) {
        this.actors = actors;
        this.player = actors[2];
        this.anchorA = actors[0];
        this.bodyRigA = actors[7];
        this.anchorB = actors[11];
        this.bodyRigB = actors[9];
        this.panelHolder = actors[5];
        this.sliderHolderA = actors[6];
        this.sliderHolderB = actors[14];
        this.sliderHolderC = actors[13];
        this.cursorActor = this.actors[17];
        this.hitActor = this.actors[15];
        this.markerActor = this.actors[19];
        this.markerActor2 = this.actors[21];
        this.slotActor = this.actors[23];
        this.slotActor2 = this.actors[25];
        // bodyRigA and anchorA move by the idle selection's pivot pair; selection 2, for example,
        // reads pivotOffsets[4] and [5], which is (-2, 0). The shift adds to the current
        // positions, so a second call on the same array moves them again.
        final int idleSelection = GameLevel.poseIndices[1][0];
        final short sx = GameLevel.pivotOffsets[idleSelection * 2];
        final short sy = GameLevel.pivotOffsets[idleSelection * 2 + 1];
        this.bodyRigA.posX += sx;
        this.bodyRigA.posY += sy;
        this.anchorA.posX += sx;
        this.anchorA.posY += sy;
    }

    /**
     * Moves every body by offset; does nothing before bindActors has set wheelBody.
     */
    public final void shiftSprites(final Vec2 offset) {
        if (this.wheelBody != null) {
            for (int i = 0; i < this.actors.length; ++i) {
                if (this.actors[i].owner instanceof Body) {
                    ((Body)this.actors[i].owner).shiftBy(offset);
                }
            }
        }
    }

    /**
     * Sets an 8-tick trick cooldown and rebinds the rig. If the last activated actor is of type
     * 44, the rig is placed at its position minus (60, 160), energy and Engine.prevEnergy and
     * energyHud are set to 30, and each part takes its pose from poseIndices. Otherwise the rig is
     * bound at (320, 80) with no other change.
     */
    public final void resetLevel() {
        GameLevel.cooldown = 8;
        final Actor soul = Engine.actors[Actor.lastActivatedActorId];
        if (soul.type != 44) {
            this.bindActors(320, 80);
        }
        else {
            this.bindActors(soul.posX - 60, soul.posY - 160);
            GameLevel.energy = 30;
            Engine.prevEnergy = 30;
            Engine.energyHud = GameLevel.energy;
            this.player.params[4] = (short)(GameLevel.poseIndices[1][0] + 90);
            this.player.params[5] = 0;
            this.player.baseFrame = GameLevel.poseIndices[1][1];
            // bodyRigA and bodyRigB both read row 4; they differ only in params[5], which is 0 and
            // 1.
            this.anchorA.params[4] = (short)(GameLevel.poseIndices[2][0] + 104);
            this.anchorA.params[5] = 0;
            this.anchorA.baseFrame = GameLevel.poseIndices[2][1];
            this.anchorB.params[4] = (short)(GameLevel.poseIndices[3][0] + 105);
            this.anchorB.params[5] = 0;
            this.anchorB.baseFrame = GameLevel.poseIndices[3][1];
            this.bodyRigA.params[4] = (short)(GameLevel.poseIndices[4][0] + 96);
            this.bodyRigA.params[5] = 0;
            this.bodyRigA.baseFrame = GameLevel.poseIndices[4][1];
            this.bodyRigB.params[4] = (short)(GameLevel.poseIndices[4][0] + 96);
            this.bodyRigB.params[5] = 1;
            this.bodyRigB.baseFrame = GameLevel.poseIndices[4][1];
            final Vec2 offset = new Vec2(0.0f, 0.0f);
            if (this.wheelBody != null) {
                for (int i = 0; i < this.actors.length; ++i) {
                    if (this.actors[i].owner instanceof Body) {
                        ((Body)this.actors[i].owner).shiftBy(offset);
                    }
                }
            }
        }
    }

    /**
     * Wraps the reset between Engine.beginFrame and endFrame, stopping all sound before it and
     * unpausing after it.
     */
    public final void startLevel() {
        Engine.beginFrame();
        Engine.beginFlags(0);
        Engine.stopAllSound();
        this.resetLevel();
        Engine.setPaused(false);
        Engine.endFrame();
    }

    // Moves the camera toward the follow point; a target that keeps changing
    // direction is held at its previous value for a few frames.
    public final void followCamera() {
        // Last frame's target, used to hold y back when the camera starts to oscillate.
        final float prevTargetY = GameLevel.targetY;
        this.updateCamera();
        // A touched actor with params[1] from 0 to 3 shifts the target just enough to bring it
        // inside the view-rect edge that params[1] selects. The rect is measured with the viewport
        // set to the unadjusted target. The actor is handled once and then cleared.
        if (Actor.touchedActor != null) {
            final Actor selected = Actor.touchedActor;
            Engine.renderer.view.setViewport(GameLevel.targetX, GameLevel.targetY, MathUtil.toScalar(36.0f));
            Engine.getViewRect(Actor.screenRect);
            if (selected.params[1] == 3 && selected.posY > Actor.screenRect[1]) {
                GameLevel.targetY = MathUtil.toScalar((selected.posY - Actor.screenRect[1]) / 36.0f) + GameLevel.targetY;
            }
            if (selected.params[1] == 2 && selected.posY < Actor.screenRect[3]) {
                GameLevel.targetY = MathUtil.toScalar((selected.posY - Actor.screenRect[3]) / 36.0f) + GameLevel.targetY;
            }
            if (selected.params[1] == 1 && selected.posX < Actor.screenRect[2]) {
                GameLevel.targetX = MathUtil.toScalar((selected.posX - Actor.screenRect[2]) / 36.0f) + GameLevel.targetX;
            }
            if (selected.params[1] == 0 && selected.posX > Actor.screenRect[0]) {
                GameLevel.targetX = MathUtil.toScalar((selected.posX - Actor.screenRect[0]) / 36.0f) + GameLevel.targetX;
            }
            Actor.touchedActor = null;
        }
        final float delta = GameLevel.targetY - GameLevel.g_cameraY;
        // Example: a gap of +1 last frame and -0.5 now increments crossCount and puts targetY back
        // to last frame's value, until five flips have been seen.
        if ((delta > 0.0f && GameLevel.lastDelta < 0.0f) || (delta < 0.0f && GameLevel.lastDelta > 0.0f)) {
            ++GameLevel.crossCount;
            GameLevel.savedTargetY = prevTargetY;
            if (GameLevel.crossCount < 5) {
                GameLevel.targetY = GameLevel.savedTargetY;
            }
            else {
                GameLevel.savedTargetY = 0.0f;
            }
        }
        GameLevel.lastDelta = GameLevel.targetY - GameLevel.g_cameraY;
        // The horizontal step is a third of the gap, with a floor of toScalar(0.2), so a gap of 6
        // gives 2. The vertical step is a fifth of the gap; while velocity.y exceeds fallThreshold
        // it is a third with the same floor instead. Either vertical step is then doubled.
        float stepX = Math.abs((GameLevel.targetX - GameLevel.g_cameraX) / 3.0f);
        if (stepX < MathUtil.toScalar(0.2f)) {
            stepX = MathUtil.toScalar(0.2f);
        }
        GameLevel.g_cameraX = GameUtil.moveTowards(GameLevel.g_cameraX, stepX, GameLevel.targetX);
        float stepY = Math.abs((GameLevel.targetY - GameLevel.g_cameraY) / 5.0f);
        if (((Body) this.player.owner).getVelocity().y > GameLevel.fallThreshold) {
            stepY = Math.abs((GameLevel.targetY - GameLevel.g_cameraY) / 3.0f);
            if (stepY < MathUtil.toScalar(0.2f)) {
                stepY = MathUtil.toScalar(0.2f);
            }
        }
        GameLevel.g_cameraY = GameUtil.moveTowards(GameLevel.g_cameraY, stepY * 2.0f, GameLevel.targetY);
        final float cxFixed = MathUtil.toScalar(Engine.scrollX) / 36.0f;
        final float cyFixed = MathUtil.toScalar(Engine.scrollY) / 36.0f;
        Engine.renderer.view.setViewport(cxFixed + GameLevel.g_cameraX, cyFixed + GameLevel.g_cameraY, MathUtil.toScalar(36.0f));
    }

    /**
     * Draws the rig back to front: both body rigs, the anchors, the player with its extra layers,
     * then either the accessories or the running trick, then the shot shadow. It also advances the
     * trick and counts the shot and shake timers down once per frame.
     */
    public final void updateFrame() {
        // Within this method wheelDrawFlag can be true only during the two rig draws: in state 39
        // it comes from Actor.isSelectMode, and in state 29 only during previewFrame.
        GameLevel.wheelDrawFlag = false;
        if (Engine.gameState == 39) {
            GameLevel.wheelDrawFlag = Actor.isSelectMode;
        }
        if (Engine.gameState == 29) {
            GameLevel.wheelDrawFlag = GameLevel.inSetup;
        }
        this.bodyRigB.handleEvent(3);
        this.bodyRigA.handleEvent(3);
        GameLevel.wheelDrawFlag = false;
        this.anchorA.handleEvent(3);
        this.anchorB.handleEvent(3);
        // Actor.bobbing is turned on here just around the player and its extra layers.
        Actor.bobbing = true;
        this.setupPoseA();
        this.player.handleEvent(3);
        this.setupPoseB();
        Actor.bobbing = false;
        if (this.pendingAnim == -1) {
            this.cursorActor.handleEvent(3);
            this.hitActor.handleEvent(3);
            this.slotActor.handleEvent(3);
            this.slotActor2.handleEvent(3);
            this.markerActor.handleEvent(3);
            this.markerActor2.handleEvent(3);
        }
        else {
            // Draw the running trick animation rotated with the player body.
            Engine.setPivot(((Body) this.player.owner).getCenter());
            final int sIdx = GameUtil.radiansToFixed(((Body) this.player.owner).transform.angle);
            if (Engine.cosTable == null) {
                Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");
            }
            final int s2 = Engine.fixedSin(Engine.angleQuarter - sIdx);
            final int c2 = Engine.fixedSin(sIdx);
            final int bx = Engine.drawOriginX;
            final int by = Engine.drawOriginY;
            // Current frame of cursorActor's animation, drawn at offset (-8, -3), rotated the same
            // way as in drawShadow.
            final int rIdx = Actor.readFrameByte(Engine.sprites[this.cursorActor.modelId], this.cursorActor.animIndex, this.cursorActor.subFrame);
            GameUtil.drawLayerClipped(Engine.sprites[this.cursorActor.modelId], rIdx, Engine.graphics, bx + (c2 * -8 - s2 * -3 + 4096 >> 13), by - (s2 * -8 + c2 * -3 + 4096 >> 13), s2, c2, 13);
            this.cursorActor.dirty = true;
            // The animation advances only in game state 27; in other states it stays on its
            // current frame.
            if (Engine.gameState == 27) {
                this.cursorActor.updateAnimation();
            }
            if (this.cursorActor.animFinished) {
                // Plays the sound for the pair index with the odd entry of its pair; trick 2, for
                // example, passes 2 and 85.
                Engine.playSound(this.pendingAnim, GameLevel.animPairs[this.pendingAnim * 2 + 1]);
                this.pendingAnim = -1;
                addEnergy(6);
                Engine.triggerEvent(30);
            }
            else if (!this.hasNoContacts()) {
                this.pendingAnim = -1;
                if (Engine.canFire()) {
                    this.wheelBody.applyTorque(10000.0f);
                }
            }
        }
        // The shadow layer is drawn while either timer is running, and each timer stops at 0.
        if (GameLevel.shotTimer > 0 || Engine.shakeTimer > 0) {
            this.drawShadow();
            if (GameLevel.shotTimer > 0) {
                --GameLevel.shotTimer;
            }
            if (Engine.shakeTimer > 0) {
                --Engine.shakeTimer;
            }
        }
        checkEvent();
        Actor.respawnCollected();
    }

    /**
     * Passes the joints at actors 31, 32 and 34 to the renderer's releaseTexture and clears those
     * owners. Slots already cleared are skipped, so a second call does nothing.
     */
    public final void releaseTextures() {
        if (this.actors[31].owner != null) {
            Engine.renderer.releaseTexture((Joint) this.actors[31].owner);
            this.actors[31].owner = null;
        }
        if (this.actors[32].owner != null) {
            Engine.renderer.releaseTexture((Joint) this.actors[32].owner);
            this.actors[32].owner = null;
        }
        if (this.actors[34].owner != null) {
            Engine.renderer.releaseTexture((Joint) this.actors[34].owner);
            this.actors[34].owner = null;
        }
    }

    /**
     * When both the rear and front rigs have active contacts, both turn sliders get a zero offset
     * and toScalar(5000) max torque; otherwise nothing changes.
     */
    public final void updateSlideLimits() {
        if (hasActiveContact(this.rearBody) && hasActiveContact(this.frontBody)) {
            this.turnSliderA.motorOffset = 0.0f;
            this.turnSliderA.maxMotorTorque = MathUtil.toScalar(5000.0f);
            this.turnSliderB.motorOffset = 0.0f;
            this.turnSliderB.maxMotorTorque = MathUtil.toScalar(5000.0f);
        }
    }

    /**
     * Runs one control step: contact-edge events, the shot push, spin counting and the
     * flight-phase timer, then hit checks. If no penalty fires, it also handles trick and shot
     * input, ground damping and all motor targets. It needs bindActors first.
     */
    public final void tick() {
        // airborne is true when at least one of the three rig bodies has an active contact.
        // wasAirborne starts true, so the pending event fires only after the value has gone from
        // false to true.
        final boolean airborne = !this.hasNoContacts();
        if (!GameLevel.wasAirborne && airborne) {
            if (Engine.pendingState == 27) {
                Engine.triggerEvent(27);
            }
            if (Engine.pendingState == 33) {
                Engine.triggerEvent(33);
            }
            Engine.pendingState = -1;
        }
        GameLevel.wasAirborne = airborne;
        GameLevel.currentVec = this.wheelBody.getVelocity();
        fireShot();
        final Body target = (Body) this.player.owner;
        final float currentAngle = target.transform.angle;
        // Tracks the spin direction and reports each full turn.
        switch (GameLevel.rotState) {
            // The sign of the angular velocity picks the direction to follow; zero counts as
            // positive.
            case 0: {
                if (target.angularVelocity >= 0.0f) {
                    GameLevel.rotState = 2;
                }
                else {
                    GameLevel.rotState = 1;
                }
                GameLevel.angleRef = GameLevel.lastAngle;
                break;
            }
            case 1: {
                // A full negative turn below angleRef is reported through Engine.addAngle.
                if (currentAngle - GameLevel.angleRef <= -GameLevel.twoPi) {
                    Engine.addAngle(-GameLevel.twoPi);
                    break;
                }
                // A rise of at least angleLimit within one tick means the spin reversed, so
                // counting restarts from last tick's angle. Example: going from -1.00 to -0.90
                // rises 0.10, which is over 0.087, so state 2 starts with angleRef -1.00.
                if (currentAngle - GameLevel.lastAngle >= GameLevel.angleLimit) {
                    GameLevel.angleRef = GameLevel.lastAngle;
                    GameLevel.rotState = 2;
                    break;
                }
                break;
            }
            case 2: {
                if (currentAngle - GameLevel.angleRef >= GameLevel.twoPi) {
                    Engine.addAngle(GameLevel.twoPi);
                    break;
                }
                if (currentAngle - GameLevel.lastAngle <= -GameLevel.angleLimit) {
                    GameLevel.angleRef = GameLevel.lastAngle;
                    GameLevel.rotState = 1;
                    break;
                }
                break;
            }
        }
        GameLevel.lastAngle = currentAngle;
        // This local hides the static allowShoot; it is true when no rig body has an active
        // contact.
        final boolean allowShoot = this.hasNoContacts();
        // Example: after 1000 ms of summed frameDelta without contact, phase 2 becomes 3 and calls
        // beginCharge. A contact in phase 2 or 3 returns to phase 1 and calls onLanding; phase 3
        // also commits the elapsed time.
        switch (GameLevel.phase) {
            case 1: {
                if (allowShoot) {
                    GameLevel.phase = 2;
                    Engine.elapsedMs = Engine.frameDelta;
                    break;
                }
                break;
            }
            case 2: {
                if (!allowShoot) {
                    GameLevel.phase = 1;
                    onLanding();
                    break;
                }
                Engine.elapsedMs += Engine.frameDelta;
                if (Engine.elapsedMs >= 1000L) {
                    GameLevel.phase = 3;
                    Engine.beginCharge();
                    break;
                }
                break;
            }
            case 3: {
                Engine.elapsedMs += Engine.frameDelta;
                if (!allowShoot) {
                    Engine.commitElapsed(Engine.elapsedMs);
                    GameLevel.phase = 1;
                    onLanding();
                    break;
                }
                break;
            }
        }
        // While Engine.isBusy is true, no trick or shot can start, and all direction and spin
        // input below is cleared.
        final boolean animating = Engine.isBusy();
        boolean triggered = false;
        // Each qualifying contact of cursorBody or hitBody creates an actor. If any did and
        // Engine.canFire allows it, a penalty replaces all input handling for this tick.
        collectHits(this.cursorBody);
        if (GameLevel.hitList.items.size() > 0) {
            for (int i = 0; i < GameLevel.hitList.items.size(); ++i) {
                Actor.createActorFor(this.cursorBody, ((ListNode)GameLevel.hitList.get(i)).contact);
            }
            triggered = true;
        }
        collectHits(this.hitBody);
        if (GameLevel.hitList.items.size() > 0) {
            for (int i = 0; i < GameLevel.hitList.items.size(); ++i) {
                Actor.createActorFor(this.hitBody, ((ListNode)GameLevel.hitList.get(i)).contact);
            }
            triggered = true;
        }
        if (triggered && Engine.canFire()) {
            Engine.addPenalty(5, 10);
        }
        else {
            if (GameLevel.cooldown > 0) {
                --GameLevel.cooldown;
            }
            if (this.pendingAnim == -1 && this.hasNoContacts() && !animating) {
                // A trick starts only once the cooldown is over and key 6 is held or key 40 is
                // pressed. The pair index comes from Engine.randomBetween(0, 8).
                this.pendingAnim = ((GameLevel.cooldown <= 0 && (Engine.isKeyDown(6) || Engine.isKeyPressed(40))) ? Engine.randomBetween(0, GameLevel.animPairs.length / 2) : -1);
                if (this.pendingAnim != -1) {
                    this.cursorActor.animIndex = -1;
                    final int pickedAnim = GameLevel.animPairs[this.pendingAnim * 2];
                    this.cursorActor.setAnimationIfChanged(43, pickedAnim);
                }
            }
            // A shot needs key 5 held or 39 pressed, no busy state, the static allowShoot,
            // keyHeld[5] at 0 and at least 30 energy. It costs 30, starts 3 shot frames and 50
            // shake frames, and pushes once at once.
            if ((Engine.isKeyDown(5) || Engine.isKeyPressed(39)) && !animating && GameLevel.allowShoot && Engine.keyHeld[5] == 0 && GameLevel.energy >= 30) {
                Engine.prevEnergy = GameLevel.energy;
                if ((GameLevel.energy -= 30) < 0) {
                    GameLevel.energy = 0;
                }
                GameLevel.shotTimer = 3;
                Engine.shakeTimer = 50;
                final float heading = Engine.level.wheelBody.transform.angle;
                fireShot();
                Engine.triggerEvent(13);
            }
            // forward comes from key 37 or the set's first key, and backward from key 38 or its
            // second. Holding both cancels both.
            final boolean rightDown = Engine.isKeyDown(GameLevel.keyMapA[Engine.keySet][0]);
            final boolean leftDown = Engine.isKeyDown(GameLevel.keyMapA[Engine.keySet][1]);
            boolean forward = Engine.isKeyDown(37) | rightDown;
            boolean backward = Engine.isKeyDown(38) | leftDown;
            if (forward && backward) {
                backward = (forward = false);
            }
            final boolean leftDown2 = Engine.isKeyDown(GameLevel.keyMapA[Engine.keySet][2]);
            final boolean rightDown2 = Engine.isKeyDown(GameLevel.keyMapA[Engine.keySet][3]);
            // torque1 and torque2 each combine one keyMapB key with one keyMapA key of the current
            // set.
            boolean torque1 = Engine.isKeyDown(GameLevel.keyMapB[Engine.keySet][0]) | leftDown2;
            boolean torque2 = Engine.isKeyDown(GameLevel.keyMapB[Engine.keySet][1]) | rightDown2;
            if (animating) {
                torque2 = (torque1 = (backward = (forward = false)));
            }
            // The body the rear rig currently rests on, if any.
            Body groundBody = null;
            // Only the rear rig's first contact node is examined, and only when it is a
            // ContactPair whose manifold has at least one point.
            if (this.rearBody != null && this.rearBody.contacts != null && this.rearBody.contacts.contact instanceof ContactPair) {
                final ContactPair pair = (ContactPair)this.rearBody.contacts.contact;
                if (pair != null && pair.manifold != null && pair.manifold.pointCount > 0) {
                    if (pair.bodyA.equals(this.rearBody)) {
                        groundBody = pair.bodyB;
                    }
                    else if (pair.bodyB.equals(this.rearBody)) {
                        groundBody = pair.bodyA;
                    }
                }
            }
            if (groundBody != null) {
                // The ground actor's type sets the wheel's linear damping. Type 11 gives
                // toScalar(5) when moving in +x and toScalar(3) otherwise. Type 15 gives 0 when
                // squared speed is over toScalar(50), else (toScalar(50) − speed²) / 3, replaced
                // by toScalar(3) when moving in −x. Any other type, or no ground, gives 0.
                final int shapeType = ((Actor)groundBody.shape.userData).type;
                final Vec2 velocity = ((Body) this.player.owner).getVelocity();
                switch (shapeType) {
                    case 11: {
                        if (velocity.x > 0.0f) {
                            this.wheelBody.linearDamping = MathUtil.toScalar(5.0f);
                            break;
                        }
                        this.wheelBody.linearDamping = MathUtil.toScalar(3.0f);
                        break;
                    }
                    case 15: {
                        final float diff = velocity.lengthSquared();
                        if (diff > MathUtil.toScalar(50.0f)) {
                            this.wheelBody.linearDamping = 0.0f;
                        }
                        else {
                            this.wheelBody.linearDamping = (MathUtil.toScalar(50.0f) - diff) / 3.0f;
                        }
                        if (velocity.x < 0.0f) {
                            this.wheelBody.linearDamping = MathUtil.toScalar(3.0f);
                        }
                        break;
                    }
                    default: {
                        this.wheelBody.linearDamping = 0.0f;
                        break;
                    }
                }
            }
            else {
                this.wheelBody.linearDamping = 0.0f;
            }
            // While the rear rig turns negatively, backward is held and some contact exists, every
            // body is shifted by 70% of the wheel velocity each tick.
            if (((Body) this.bodyRigB.owner).angularVelocity < 0.0f && backward && !this.hasNoContacts()) {
                this.scaleActors(70);
            }
            if (!backward && !forward) {
                this.turnSliderA.motorOffset = 0.0f;
                this.turnSliderA.maxMotorTorque = 0.0f;
                this.turnSliderB.motorOffset = 0.0f;
                this.turnSliderB.maxMotorTorque = 0.0f;
            }
            if (Engine.isKeyPressed(37)) {
                if (GameLevel.leftReady) {
                    Engine.triggerEvent(GameUtil.randomRange(0, 3) + 18);
                    GameLevel.leftReady = false;
                }
            }
            else {
                GameLevel.leftReady = true;
            }
            if (Engine.isKeyPressed(38)) {
                if (GameLevel.rightReady) {
                    Engine.triggerEvent(14);
                    GameLevel.rightReady = false;
                }
            }
            else {
                GameLevel.rightReady = true;
            }
            // Throttle slider: max torque is (toScalar(1000) + 2000·speed²) / 100 × tuning[5], so
            // it grows with the square of the joint speed. Its target is 0.4 × (angle − speed).
            final float throttleForce = MathUtil.toScalar(1000.0f) + Math.abs(2000.0f * square(this.throttleSlider.getJointSpeed(), 2));
            this.throttleSlider.maxMotorTorque = throttleForce / 100.0f * Engine.tuning[5];
            this.throttleSlider.motorOffset = (this.throttleSlider.getJointAngle() - this.throttleSlider.getJointSpeed()) * 4.0f / 10.0f;
            // Backward gives +1 and forward −2, times toScalar(4.5) × tuning[2] / 100, so forward
            // pushes twice as hard as backward, the other way. The torque is tuning[1] × 5000 /
            // 100, and applies only while a direction is held.
            this.turnSliderA.motorOffset = (backward ? 1 : forward ? -2 : 0) * (MathUtil.toScalar(4.5f) * 1.0f * Engine.tuning[2] / 100.0f);
            if (!backward && !forward) {
                this.turnSliderA.maxMotorTorque = 0.0f;
            }
            else {
                this.turnSliderA.maxMotorTorque = MathUtil.toScalar(Engine.tuning[1] * 5000 / 100);
            }
            // Panel joint: the impulse limit grows with the squared anchor error. Each tick
            // limitOffset is recomputed as 0.4 × (previous value − 10 × error).
            final float panelForce = MathUtil.toScalar(2000.0f) + Math.abs(4000.0f * square(this.motorPanel.getAnchorError(), 2));
            this.motorPanel.maxLimitImpulse = panelForce / 100.0f * Engine.tuning[5];
            this.motorPanel.limitOffset = (this.motorPanel.limitOffset - this.motorPanel.getAnchorError() * 10.0f) * 4.0f / 10.0f;
            final float lowTorque = MathUtil.toScalar(Engine.tuning[3] * 8000 / 100);
            final float highTorque = MathUtil.toScalar(Engine.tuning[3] * 8000 / 100);
                final float rb = this.wheelBody.angularVelocity;
            // Less torque the faster the wheel already spins (full at rest, low at a quarter turn).
            final float margin = 0.7853982f - Math.abs(rb);
            // The interpolated value is scaled by tuning[3] / 100 and then capped at highTorque.
            float finalSpeed = ((margin < 0.0f ? 0.0f : margin) * (highTorque - lowTorque) / 0.7853982f + lowTorque) / 100.0f * Engine.tuning[3];
            if (finalSpeed > highTorque) {
                finalSpeed = highTorque;
            }
            // torque2 makes the value negative and wins when both spin keys are held; with neither
            // held the value is 0.
            if (!torque1 && !torque2) {
                finalSpeed = 0.0f;
            }
            else if (torque2) {
                finalSpeed = -finalSpeed;
            }
            // Pushing against the current spin jumps to ±highTorque and is then multiplied by 4.
            // Example: rb = 1 with torque2 gives −4 × highTorque.
            if (finalSpeed < 0.0f && rb > 0.0f) {
                finalSpeed = -highTorque;
            }
            if (finalSpeed > 0.0f && rb < 0.0f) {
                finalSpeed = highTorque;
            }
            if (finalSpeed * rb < 0.0f) {
                finalSpeed *= 4.0f;
            }
            // With any active contact, positive torque keeps 3/4 of its value and negative torque
            // keeps 1/8.
            if (!this.hasNoContacts()) {
                if (finalSpeed > 0.0f) {
                    finalSpeed = finalSpeed * 3.0f / 4.0f;
                }
                else {
                    finalSpeed /= 8.0f;
                }
            }
            this.wheelBody.applyTorque(finalSpeed);
            // Angular damping is 0 unless there is no torque and no active contact, in which case
            // it is toScalar(90).
            this.wheelBody.angularDamping = 0.0f;
            if (finalSpeed == 0.0f && this.hasNoContacts()) {
                this.wheelBody.angularDamping = MathUtil.toScalar(90.0f);
            }
            // panel34 follows the sign of the torque; with zero torque its motor settings stay as
            // last set.
            if (finalSpeed > 0.0f) {
                this.panel34.maxLimitImpulse = MathUtil.toScalar(200.0f);
                this.panel34.limitOffset = MathUtil.toScalar(10.0f);
                this.panel34.enableMotor = true;
            }
            else if (finalSpeed < 0.0f) {
                this.panel34.maxLimitImpulse = MathUtil.toScalar(200.0f);
                this.panel34.limitOffset = MathUtil.toScalar(-10.0f);
                this.panel34.enableMotor = true;
            }
            // With zero torque, every wheel slider holds with toScalar(1000) torque and target 0.4
            // × (angle − speed). Any torque turns all seven motors off for this tick.
            this.wheelSliderA.enableMotor = true;
            this.wheelSliderB.enableMotor = true;
            this.wheelSliderC.enableMotor = true;
            this.wheelSliderD.enableMotor = true;
            this.wheelSliderE.enableMotor = true;
            this.wheelSliderG.enableMotor = true;
            if (finalSpeed == 0.0f) {
                this.wheelSliderA.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderA.motorOffset = (this.wheelSliderA.getJointAngle() - this.wheelSliderA.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderA.enableMotor = true;
                this.wheelSliderB.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderB.motorOffset = (this.wheelSliderB.getJointAngle() - this.wheelSliderB.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderB.enableMotor = true;
                this.wheelSliderC.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderC.motorOffset = (this.wheelSliderC.getJointAngle() - this.wheelSliderC.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderC.enableMotor = true;
                this.wheelSliderD.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderD.motorOffset = (this.wheelSliderD.getJointAngle() - this.wheelSliderD.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderD.enableMotor = true;
                this.wheelSliderE.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderE.motorOffset = (this.wheelSliderE.getJointAngle() - this.wheelSliderE.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderE.enableMotor = true;
                this.wheelSliderF.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderF.motorOffset = (this.wheelSliderF.getJointAngle() - this.wheelSliderF.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderF.enableMotor = true;
                this.wheelSliderG.maxMotorTorque = MathUtil.toScalar(1000.0f);
                this.wheelSliderG.motorOffset = (this.wheelSliderG.getJointAngle() - this.wheelSliderG.getJointSpeed()) * 4.0f / 10.0f;
                this.wheelSliderG.enableMotor = true;
            }
            else {
                this.wheelSliderA.enableMotor = false;
                this.wheelSliderB.enableMotor = false;
                this.wheelSliderC.enableMotor = false;
                this.wheelSliderD.enableMotor = false;
                this.wheelSliderE.enableMotor = false;
                this.wheelSliderF.enableMotor = false;
                this.wheelSliderG.enableMotor = false;
            }
        }
    }

}
