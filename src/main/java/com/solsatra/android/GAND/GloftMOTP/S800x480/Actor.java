/*
 * Drives game objects by numeric type. handleEvent passes an event code to a per-type update
 * method through dispatchToBehavior, and some types nest a second state machine keyed by actionId
 * and changed through switchAction. Event 0 sets an actor up, 2 ticks it, 3 draws it (skipped
 * unless the actor is ticking) and 8 reacts to the body in Engine.touchedOwner. Short-lived
 * effects come from a fixed pool of 64 actors: initPool fills it, the spawn helpers claim slots
 * through obtainFromPool, and updatePool compacts finished slots and queues the rest for drawing.
 * Static fields share state across actors, and runScript executes command lists kept in params.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.util.Hashtable;
import java.util.Vector;

public final class Actor
{
  /**
   * When true, drawRotatedFrame lifts the drawn frame by one pixel on two of every four frames,
   * giving a small vertical bob.
   */
  public static boolean bobbing;

  /**
   * Set to 2 by checkFireInput the first time cursorBody is touched. While it is nonzero, later
   * cursor touches spawn nothing; clearStatics sets it back to 0.
   */
  private static byte secondaryHitState;

  /**
   * Goes from 0 to 1 when checkFireInput spawns primaryHitEffect, and from 1 to 2 when
   * updateCaptureState sees that effect reach frame 4 and spawns its follow-up effects.
   */
  private static byte primaryHitState;

  /**
   * The capture effect spawned by checkFireInput. updateCaptureState compares actors against it so
   * the three follow-up effects are spawned once, then clears it.
   */
  private static Actor primaryHitEffect;

  /**
   * Compared with spriteId in updateDoorState; only the matching door changes its animation to
   * follow the menu state.
   */
  public static int highlightedActorId;

  private static boolean layerPending;

  /**
   * Fixed array of 64 reusable actors for effects; slots [0, poolSize) are in use and the rest are
   * free.
   */
  private static Actor[] pool;

  /**
   * spriteId of the door most recently entered. Toggle and breakable actors copy it into state[0]
   * when triggered, so on event 9 they can tell whether they were triggered since that door.
   */
  public static int lastActivatedActorId;

  /**
   * Written by hover actors (type 42) whose box meets the current view rectangle.
   */
  public static Actor touchedActor;

  public static int auxCounter;

  public static int auxIndex;

  public static int auxOffsetX;

  public static int auxOffsetY;

  /**
   * Set while a highlight actor draws the cursor; true when that actor's params[4] equals 1.
   */
  public static boolean isSelectMode;

  /**
   * x and y written by script command 101, at indexes 0 and 1.
   */
  public static short[] scriptTargets = new short[2];

  /**
   * scriptStamp at the time each entry of scriptTargets was written; -1 means unwritten, which is
   * the one case where a dry run may fill that entry.
   */
  public static short[] scriptTargetStamps = { -1, -1 };

  public static int scriptStamp;

  public static int auxFlags;

  /**
   * Renderer layer slot handed to the next scene actor by initRenderSlot, which increments it
   * after each layer is created.
   */
  public static int nextRenderSlot;

  /**
   * Takes the slot of a layer-0 scene actor in initRenderSlot while it holds -1.
   */
  private static int firstLayerSlot;

  /**
   * Scratch rectangle shared by updateHoverState and isHit; its contents are only valid right
   * after the call that fills it.
   */
  private static int[] boundsRect = new int[4];

  /**
   * Filled by Engine.getViewRect. isHit copies it without refetching, so it holds whatever view
   * rectangle was fetched last, and drawItemIndicators shrinks it in place.
   */
  public static int[] screenRect = new int[4];

  /**
   * Scratch for frame widths in updateTurretState.
   */
  private static int[] frameRect = new int[4];

  /**
   * isHit's copy of screenRect widened by 40 on every side.
   */
  private static int[] viewRect = new int[4];

  /**
   * Scratch vector for getBounds, so reading a body position there allocates nothing.
   */
  private static Vec2 tmpVec = new Vec2();

  /**
   * Collectible bounds as shorts, filled in updateCollectibleState for
   * GameUtil.rectOverlapsShorts.
   */
  public static short[] shortRect = new short[4];

  /**
   * Maps spriteIndex << 8 | frame to a Bitmap2 built by buildShapeCache and read by getShape; the
   * key layout keeps separate entries only while frame numbers stay below 256.
   */
  private static Hashtable shapeCache;

  /**
   * Sprite indices registered by registerLoadedId; buildShapeCache only builds bitmaps for these.
   * It holds 10 entries, and an eleventh distinct id throws ArrayIndexOutOfBoundsException.
   */
  private static int[] cachedSpriteIds;

  private static int cachedSpriteCount;

  // head and tail of the list of hidden breakable actors
  private static Actor listHead;

  /**
   * listHead is a sentinel node created in the static block and never drawn; listTail == listHead
   * means the list is empty.
   */
  private static Actor listTail;

  /**
   * BodyOwners of collectibles that received event 4; respawnCollected wakes them and empties the
   * vector.
   */
  private static Vector collectedOwners;

  /**
   * Position of the last scene actor (type 79) at event 0; drawSpriteAt places sprites on layers 0
   * to 3 relative to it.
   */
  private static int sceneOriginX;

  private static int sceneOriginY;

  /**
   * Layer of the last scene actor after its 5 to 3 and 4 to 2 remap. A value of 0 turns off the
   * layer remap in updateMoveState.
   */
  private static int sceneLayer;

  /**
   * Set after the first menu label loads its resources; later labels load a fixed pair instead of
   * the level-based one. Event 1 clears it.
   */
  private static boolean hasSavedLabel;

  /**
   * Set when a menu label first builds its renderer slot; from then on initRenderSlot uses the
   * fixed tile set and sprite for layer-0 actors.
   */
  private static boolean useAltLabel;

  /**
   * Full launch speed for turrets; params[8] scales it as a percentage.
   */
  private static float launchSpeed;

  public static final float tinyTextSize;

  public static final float textSize;

  public static final float smallTextSize;

  /**
   * Impulse magnitude used by updateAimShot and updateSkillShot before their percentage scaling.
   */
  private static float pushForce;

  // parent of each actor type, -1 ends the chain
  private static int[] parentTypes;

  /**
   * Maps the second operand of script command 68 to Engine.dialogMode.
   */
  private static int[] transitionIds;

  /**
   * Maps the operand of script command 70 to a sound id.
   */
  private static int[] sfxIds;

  private static int poolSize;

  /**
   * Type 76 actors queued by script command 63; drawItemIndicators points arrows at them and
   * empties the vector under several conditions.
   */
  public static Vector collectedItems;

  /**
   * Per-actor copies of the sprite's fmoduleX and fmoduleY for type 94. updateScaleState rewrites
   * them each tick and swaps them into the shared sprite only while drawing.
   */
  private short[] scaledOffsetX;
  private short[] scaledOffsetY;
  /**
   * Selects the behavior in dispatchToBehavior; resetFields sets it to -1 and obtainFromPool then
   * assigns the effect type.
   */
  public int type;
  /**
   * Precomputed by computeFixedBounds; when set, getBounds returns this array instead of filling
   * the one passed in.
   */
  private short[] fixedBounds;
  public int modelId;
  public boolean flipX;
  public boolean flipY;
  /**
   * updateAnimation does nothing while this is false.
   */
  public boolean dirty;
  public int animIndex;
  /**
   * Frame position within the current animation; updateAnimation copies it into subFrame before
   * advancing, so subFrame, the frame that is drawn, lags one update behind.
   */
  private int animFrame;
  public boolean animFinished;
  public int subFrame;
  /**
   * Advances by at least 50 per updateAnimation call; animTime / 50 gives the step within the
   * animation.
   */
  private int animTime;
  /**
   * Pool actors get 10000 plus their slot index. Doors store theirs in lastActivatedActorId, and a
   * cage actor's value is the base index of its member actors.
   */
  public int spriteId;
  public int posX;
  public int posY;
  /**
   * Center used by getBounds and computeFixedBounds.
   */
  public int homeX;
  public int homeY;
  public int layer;
  /**
   * updatePool frees a pooled slot only when isAlive and ticking are both false.
   */
  public boolean isAlive;
  public boolean ticking;
  /**
   * Many behaviors set this to true when the actor is consumed or triggered; breakable actors draw
   * only while it is false.
   */
  public boolean isVisible;
  public boolean destroyed;
  /**
   * A Body, a BodyOwner or a Slider depending on type; each behavior casts it to the kind it
   * expects.
   */
  public Object owner;
  /**
   * Per-type level data whose meaning depends on the index and the type; trap actors also store a
   * script in it from index 4.
   */
  public short[] params;
  public short targetIndex;
  public short linkIndex;
  public int baseFrame;
  /**
   * Per-type scratch, sized by initStateArray or by initRenderSlot (19 ints); resetFields sets it
   * to null.
   */
  private int[] state;
  public byte category;
  /**
   * Ticks since the last switchAction, counted on event 2 by handleEvent.
   */
  private int actionTime;
  /**
   * In isHit, the first group of types counts as drawable when this is 1 or when an owner is set.
   */
  public byte hitMode;
  public boolean marked;
  /**
   * -1 draws with the default palette; drawing code falls back to -1 when the sprite lacks the
   * requested palette.
   */
  private int paletteIndex = -1;
  /**
   * A value of 0 stops drawAtPosition and drawOffset from drawing.
   */
  private int alpha = 255;
  /**
   * Current step of the nested state machine; -1 means none, so the first switchAction sends no
   * exit event.
   */
  private int actionId = -1;
  private boolean loopAnim = true;
  /**
   * Ticks since this breakable actor last joined or left the list, or since it broke.
   */
  private int listTicks = 0;
  private Actor nextInList = null;
  private Actor prevInList = null;

  static
  {
    // The Renderer and ResourceHolder instances are not stored; only their constructors run.
    new Renderer();
    int[][] emptyTables = {new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
        new int[0], new int[0], new int[0], new int[0], new int[0]};
    new ResourceHolder();
    shapeCache = new Hashtable();
    cachedSpriteIds = new int[10];
    cachedSpriteCount = 0;
    new Vec2();
    // Sentinel node: the list of breakable actors hangs off listHead.nextInList, and the sentinel
    // itself is not in the pool.
    listHead = new Actor();
    listTail = listHead;
    collectedOwners = new Vector();
    sceneOriginX = 0;
    sceneOriginY = 0;
    sceneLayer = 0;
    hasSavedLabel = false;
    useAltLabel = false;
    launchSpeed = MathUtil.toScalar(17.5F);
    new Vec2();
    tinyTextSize = MathUtil.toScalar(10.0F);
    textSize = MathUtil.toScalar(16.0F);
    smallTextSize = MathUtil.toScalar(12.0F);
    pushForce = MathUtil.toScalar(400.0F);
    // isTypeOf follows this chain. Type 10 gives 10, 9, 2, 3, 4, 5, 6, 7 and then -1, so
    // isTypeOf(10, 2) is true and isTypeOf(10, 1) is false. Each chain has to end at -1 or the
    // walk does not stop.
    parentTypes = new int[]{1, 2, 3, 4, 5, 6, 7, -1, 9, 2, 9, 9, 9, 9, 1, 9, 17, 3, 19, 9, 19, 19, 19, 19, 25, 2, 27, 3, 29,
        27, 31, 2, 33, 34, 2, 33, 37, 34, 39, 3, 39, 39, 43, 3, 45, 39, 45, 45, 45, 45, 51, 39, 53, 39, 45, 45,
        19, 58, 59, 4, 45, 39, -1, -1, -1, -1, -1, -1, 110, 110, -1, -1, -1, -1, -1, -1, 43, 58, 58, 80, 4, 58,
        58, 84, 4, 86, 4, 58, 89, 4, 4, 58, 58, 58, 58, -1, -1, -1, -1, -1, -1, -1, 95, 96, 97, 98, 99, 100,
        101, -1, -1};
    transitionIds = new int[]{5, 1, 2, 3, 4, 7, 9, 13, 15, 6};
    sfxIds = new int[]{32, 31, 26, 13, 23, 9};
    poolSize = 0;
    collectedItems = new Vector();
  }

  /**
   * Reads the module index byte at the given offset of an animation's frames.
   */
  static int readFrameByte(Sprite sprite, int animIndex, int frameOffset)
  {
    // animFrameStart gives where an animation's frames begin in the flat aframe arrays, and the
    // offset selects one of them.
    int index = sprite.animFrameStart[animIndex] + frameOffset;
    // Masking with 0xFF reads the stored byte as 0 to 255 instead of a negative number.
    return sprite.aframeFrame[index] & 0xFF;
  }

  /**
   * Spawns a non-looping type 91 effect at a pixel position; updateFadeState retires it when its
   * animation ends. Returns null when the pool is missing or full.
   */
  private static Actor spawnEffect(int x, int y, int layer, int modelId, int anim)
  {
    return createEffect(x, y, layer, modelId, anim, false);
  }

  private static Actor createEffect(int x, int y, int layer, int modelId, int anim, boolean unused)
  {
    Actor localActor = obtainFromPool(91);

    if (localActor == null) {
        return null;
    }

    localActor.posX = x;
    localActor.posY = y;
    localActor.layer = layer;
    // dirty lets updateAnimation advance the new effect.
    localActor.dirty = true;
    localActor.modelId = modelId;
    localActor.setAnimation(anim);
    // Set again here because setAnimation only clears loopAnim when the animation index changes.
    localActor.loopAnim = false;
    return localActor;
  }

  private static Actor spawnScatterCopy(Actor source)
  {
    // Type 94 copy that updateScaleState scatters outward over ten ticks and then retires.
    Actor localActor = obtainFromPool(94);

    if (localActor == null) {
        return null;
    }

    localActor.layer = source.layer;
    localActor.dirty = true;
    localActor.modelId = source.modelId;
    localActor.animIndex = source.animIndex;

    localActor.posX = source.posX;
    localActor.posY = source.posY;

    localActor.flipX = source.flipX;
    localActor.flipY = source.flipY;

    // state[0] counts ticks for updateScaleState, which retires the copy once it reaches 10.
    localActor.initStateArray(1, 0);

    // Copies the offsets so that scaling changes this actor's arrays and not the sprite's, which
    // other actors also draw from.
    localActor.scaledOffsetX = GameUtil.copyOf(Engine.sprites[localActor.modelId].fmoduleX);
    localActor.scaledOffsetY = GameUtil.copyOf(Engine.sprites[localActor.modelId].fmoduleY);

    return localActor;
  }

  /**
   * Spawns a contact effect for a body in a physics contact. Impulses from all manifold points are
   * averaged and turned into a distance and an angle for a polar effect. Returns null when effects
   * are off, the arbiter is null, no points exist or the pool is full.
   */
  public static Actor createActorFor(Body body, Arbiter arbiter)
  {
    if (!Engine.effectsEnabled)
      return null;

    if (arbiter == null)
      return null;

    Vec2 localVec2 = new Vec2();
    ManifoldList localManifoldList = arbiter.getManifolds();
    int i = 0;
    for (int j = 0; j < localManifoldList.items.size(); j++) {
      Manifold localManifold = (Manifold)localManifoldList.get(j);
      for (int k = 0; k < localManifold.pointCount; k++) {
        i++;
        // If the body is shapeA, normal impulses are summed, otherwise tangent impulses; each
        // impulse is added to both x and y.
        if (body == arbiter.shapeA.body) {
          localVec2.x += localManifold.points[k].normalImpulse;
          localVec2.y += localManifold.points[k].normalImpulse;
        }
        else {
          localVec2.x += localManifold.points[k].tangentImpulse;
          localVec2.y += localManifold.points[k].tangentImpulse;
        }
      }
    }

    if (i == 0)
      return null;

    // Turns the sum into an average; with one point the sum already is the value.
    if (i > 1) {
        localVec2.x /= (float) i;
        localVec2.y /= (float) i;
    }

    // worldToPixels leaves its result in Engine.pixelX and Engine.pixelY, which the next lines
    // read.
    Engine.worldToPixels(localVec2);
    int k = Engine.pixelX;
    int m = Engine.pixelY;
    // A pixel vector of (3, 4) gives radius isqrt(9 + 16) = 5, with the angle taken from atan2 of
    // the same pair.
    return spawnBodyEffect(true, body, 6, 54, 0, Engine.isqrt(k * k + m * m), Engine.atan2(Engine.pixelX, Engine.pixelY));
  }

  private static Actor spawnBodyEffect(boolean polar, Body body, int layer, int modelId, int anim, int radiusOrX, int angleOrY)
  {
    // Puts the effect on layer 6 with a non-looping animation.
    return createBodyEffect(polar, body, 6, modelId, anim, false, radiusOrX, angleOrY);
  }

  // Places an effect on a body, either at a fixed offset or at a distance and angle relative to the body's rotation
  private static Actor createBodyEffect(boolean polar, Body body, int layer, int modelId, int anim, boolean loop, int radiusOrX, int angleOrY)
  {
    Actor localActor = obtainFromPool(92);

    if(localActor == null) {
        return null;
    }

    localActor.layer = layer;
    localActor.dirty = true;
    localActor.modelId = modelId;
    localActor.setAnimation(anim);
    localActor.loopAnim = loop;
    // state[0] selects offset (0) or polar (1) placement, and state[1] and state[2] keep the two
    // values so updateCaptureState can place the effect again on each tick.
    localActor.initStateArray(3, 0);
    localActor.owner = body;

    // Starts from the body's pixel position; the offset is added to it below.
    Engine.worldToPixels(body.getPosition());

    localActor.posX = Engine.pixelX;
    localActor.posY = Engine.pixelY;

    // A polar effect with zero radius becomes a plain zero offset, so no sine lookup is done.
    if(polar && radiusOrX == 0)
    {
      angleOrY = 0;
      radiusOrX = 0;
      polar = false;
    }

    if(!polar)
    {
      localActor.state[0] = 0;
      localActor.state[1] = radiusOrX;
      localActor.state[2] = angleOrY;
      localActor.posX += radiusOrX;
      localActor.posY += angleOrY;
    }
    else {
      localActor.state[0] = 1;
      localActor.state[1] = radiusOrX;
      localActor.state[2] = angleOrY;
      // Adds the body's rotation, converted to fixed angle units, to the stored angle, so the
      // effect turns with the body.
      int i = GameUtil.radiansToFixed(body.transform.angle) + angleOrY;

      // Java binds + before >>, so this is (cos * r + 4096) >> 13: the product is divided by 8192
      // and rounded to nearest. Example: 20480 gives (20480 + 4096) >> 13 = 3.
      localActor.posX += Engine.fixedSin(i) * radiusOrX + 4096 >> 13;

      int k = localActor.posY;
      if (Engine.cosTable == null)
          Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");

      // fixedSin(i) is the cosine and fixedSin(angleQuarter - i) the sine, so x takes the cosine
      // term and y the sine term of the same angle.
      localActor.posY = (Engine.fixedSin(Engine.angleQuarter - i) * radiusOrX + 4096 >> 13) + k;
    }

    return localActor;
  }

  /**
   * Draws a bar of pieces centered on (centerX, centerY) along the direction given by cos and sin,
   * which use the same >> 13 scale as Engine.fixedSin. A middle piece goes at the center, pieces
   * follow in mirrored pairs outward to the bar's ends, and startFrame and endFrame cap the two
   * ends. Diagonal bars go through a rotated buffer; bars close to an axis use bitmaps from the
   * shape cache. The perspective helpers shift each piece by its slot number.
   */
  private void drawRotatedSegment(int spriteIndex, int startFrame, int middleFrame, int endFrame, int centerX, int centerY, int length, int step, int cos, int sin)
  {
    // Half the bar length minus one piece width: length 100 with step 20 gives 40.
    int i = (length - step) / 2;
    Sprite localVVSprite1 = Engine.sprites[spriteIndex];

    // (j, k) is one end point of the bar. With cos at 8192 and sin at 0, i = 40 gives j = centerX
    // and k = centerY + 40, which takes the axis path below.
    int j = centerX - (sin * i + 4096 >> 13);
    int k = (i * cos + 4096 >> 13) + centerY;

    int m = Math.abs(j - centerX);
    int n = Math.abs(k - centerY);

    // The rotated-buffer path is used only when the end point is more than one pixel off center on
    // both axes.
    if(m > 1 && n > 1)
    {
      // Pieces are spaced step - 2 apart, so neighbouring pieces overlap by two pixels.
      int i1 = step - 2;
      // Prepares the rotated middle piece in a buffer; each drawBuffer call below stamps that same
      // buffer at a new place.
      GameUtil.drawLayer(localVVSprite1, middleFrame, cos, sin, 13);
      GameUtil.drawBuffer(Engine.graphics, centerX + perspectiveDx(5), perspectiveDy(5) + centerY);
      // The end test follows the axis that changes faster: x when |sin| is at least |cos|, y
      // otherwise.
      boolean bool = Math.abs(sin) >= Math.abs(cos);
      int i3 = 1;
      int i2 = 6;
      while (true)
      {
        // i3 counts pairs outward from the center; (2 * center - point) is the mirror of a point
        // through the center.
        int i4 = centerX - (sin * i1 * i3 + 4096 >> 13);
        int i5 = (cos * i1 * i3 + 4096 >> 13) + centerY;
        boolean reachedEnd;
        int i7 = 0;
        if(bool)
        {
          reachedEnd = (sin > 0 && i4 <= j) || (sin < 0 && i4 >= j);
          if (reachedEnd)
          {
            // The cap's y is k unless the previous piece's y has already passed k in the direction
            // of cos, in which case that y is kept.
            i7 = (cos * i1 * (i3 - 1) + 4096 >> 13) + centerY;
            if ((cos < 0 || i7 <= k) && (cos > 0 || i7 >= k))
            {
              i7 = k;
            }
          }
        }
        else
        {
          reachedEnd = (cos > 0 && i5 >= k) || (cos < 0 && i5 <= k);
          if (reachedEnd)
          {
            // On the y-driven path the cap's x moves back to the previous piece's x when that x
            // lies short of j in the direction of sin.
            int previousX = centerX - (sin * i1 * (i3 - 1) + 4096 >> 13);
            if (sin >= 0 && previousX < j || sin <= 0 && previousX > j)
            {
              j = previousX;
            }
            i7 = k;
          }
        }
        if (reachedEnd)
        {
          // startFrame goes at (j, i7) and endFrame at its mirror. The branch only changes which
          // cap takes perspective slot i2 and which takes i2 + 1, so the side with smaller x gets
          // the lower slot.
          if (j <= centerX)
          {
            GameUtil.drawLayerClipped(localVVSprite1, startFrame, Engine.graphics, j + perspectiveDx(i2), i7 + perspectiveDy(i2), cos, sin, 13);
            GameUtil.drawLayerClipped(localVVSprite1, endFrame, Engine.graphics, perspectiveDx(i2 + 1) + ((centerX << 1) - j), perspectiveDy(i2 + 1) + ((centerY << 1) - i7), cos, sin, 13);
            return;
          }
          GameUtil.drawLayerClipped(localVVSprite1, endFrame, Engine.graphics, perspectiveDx(i2) + ((centerX << 1) - j), perspectiveDy(i2) + ((centerY << 1) - i7), cos, sin, 13);
          GameUtil.drawLayerClipped(localVVSprite1, startFrame, Engine.graphics, j + perspectiveDx(i2 + 1), i7 + perspectiveDy(i2 + 1), cos, sin, 13);
          return;
        }
        // The piece with the smaller x is drawn first, so slot numbers rise in the same order on
        // both sides.
        if(i4 <= centerX)
        {
          GameUtil.drawBuffer(Engine.graphics, perspectiveDx(i2) + i4, perspectiveDy(i2) + i5);
          i2++;
          GameUtil.drawBuffer(Engine.graphics, perspectiveDx(i2) + ((centerX << 1) - i4), (centerY << 1) - i5 + perspectiveDy(i2));
          i2++;
        }
        else
        {
          GameUtil.drawBuffer(Engine.graphics, (centerX << 1) - i4 + perspectiveDx(i2), perspectiveDy(i2) + ((centerY << 1) - i5));
          i2++;
          GameUtil.drawBuffer(Engine.graphics, perspectiveDx(i2) + i4, i5 + perspectiveDy(i2));
          i2++;
        }
        i3++;
      }
    }

    // Deltas of one pixel or less are snapped to the center, so the bar runs straight along one
    // axis.
    if(m <= 1)
    {
      j = centerX;
    }
    if(n <= 1)
    {
      k = centerY;
    }

    // These bitmaps come from shapeCache, so buildShapeCache must already have run for
    // spriteIndex, after registerLoadedId registered it, or getShape returns null.
    Bitmap2 localBitmap1 = getShape(spriteIndex, startFrame);
    Bitmap2 localBitmap2 = getShape(spriteIndex, middleFrame);
    Bitmap2 localBitmap3 = getShape(spriteIndex, endFrame);

    // Chooses one of four transform codes from where the end point lies: 5 when k is above
    // centerY, 6 below it, 0 when j is left of centerX and 3 to its right.
    int i6;
    if(m <= 1)
    {
      if(k < centerY)
      {
        i6 = 5;
      }
      else
      {
        i6 = 6;
      }
    }
    else if(j < centerX)
    {
      i6 = 0;
    }
    else
    {
      i6 = 3;
    }

    GameUtil.drawBitmap(localBitmap2, i6, perspectiveDx(5) + centerX, perspectiveDy(5) + centerY, 3);

    int i8 = 6;
    int i9 = centerY;
    int i10 = centerX;
    // Steps a full piece width along the one moving axis until it passes the end point, drawing
    // mirrored pairs of middle pieces and then the two caps.
    while(true)
    {
      boolean reachedEnd;
      switch(i6)
      {
        case 0:
          i10 -= step;
          reachedEnd = i10 <= j;
          break;
        case 3:
          i10 += step;
          reachedEnd = i10 >= j;
          break;
        case 5:
          i9 -= step;
          reachedEnd = i9 <= k;
          break;
        case 6:
          i9 += step;
          reachedEnd = i9 >= k;
          break;
        default:
          reachedEnd = false;
          break;
      }

      if (reachedEnd)
      {
        if (j <= centerX)
        {
          GameUtil.drawBitmap(localBitmap1, i6, perspectiveDx(i8) + j, perspectiveDy(i8) + k, 3);
          GameUtil.drawBitmap(localBitmap3, i6, (centerX << 1) - j + perspectiveDx(i8 + 1), (centerY << 1) - k + perspectiveDy(i8 + 1), 3);
          return;
        }
        GameUtil.drawBitmap(localBitmap3, i6, (centerX << 1) - j + perspectiveDx(i8), (centerY << 1) - k + perspectiveDy(i8), 3);
        GameUtil.drawBitmap(localBitmap1, i6, perspectiveDx(i8 + 1) + j, k + perspectiveDy(i8 + 1), 3);
        return;
      }

      if (i10 <= centerX)
      {
        GameUtil.drawBitmap(localBitmap2, i6, perspectiveDx(i8) + i10, perspectiveDy(i8) + i9, 3);
        i8++;
        GameUtil.drawBitmap(localBitmap2, i6, perspectiveDx(i8) + ((centerX << 1) - i10), perspectiveDy(i8) + ((centerY << 1) - i9), 3);
        i8++;
      } else {
        GameUtil.drawBitmap(localBitmap2, i6, (centerX << 1) - i10 + perspectiveDx(i8), perspectiveDy(i8) + ((centerY << 1) - i9), 3);
        i8++;
        GameUtil.drawBitmap(localBitmap2, i6, i10 + perspectiveDx(i8), perspectiveDy(i8) + i9, 3);
        i8++;
      }
    }
  }

  /**
   * True when the body is any of the five level bodies checked here, which behaviors treat as
   * parts of the player's vehicle.
   */
  public static boolean isHeroPart(Body body)
  {
    return (body == Engine.level.wheelBody) || (body == Engine.level.hitBody) || (body == Engine.level.cursorBody) || (body == Engine.level.markerBody) || (body == Engine.level.slotBody);
  }

  /**
   * Runs commandCount commands starting at offset. Each command reads its opcode and then its
   * operands from scriptData. With dryRun set, every operand is still consumed so the offset stays
   * in step, but effects are skipped, apart from opcode 75 and the first fill of scriptTargets.
   * Opcodes with no case read no operands, so a stream has to contain only handled codes to stay
   * aligned. The method returns false in every case.
   */
  public static boolean runScript(boolean dryRun, int actorIndex, short[] scriptData, int commandCount, int offset)
  {
    for (int n = 0; n < commandCount; n++)
    {
      switch (scriptData[(offset++)])
      {
      case 62:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 62 stops the actor named by the operand and marks it destroyed.
          Engine.actors[s1].destroyed = true;
          Engine.actors[s1].isAlive = false;
          Engine.actors[s1].isVisible = true;
        }
        break;
      }
      case 63:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 63 sends event 4 to the named actor; type 76 actors are also queued for the
          // off-screen arrows.
          Engine.actors[s1].handleEvent(4);
          if (Engine.actors[s1].type == 76)
          {
            collectedItems.addElement(Engine.actors[s1]);
          }
        }
        break;
      }
      case 64:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.actors[s1].handleEvent(5);
        }
        break;
      }
      case 65:
        if (!dryRun)
        {
          Engine.pendingEffect = 0;
          Engine.pendingEffectSet = true;
        }
        break;
      case 66:
      {
        // Opcode 66 takes the value first and the flag index second.
        short s3 = scriptData[(offset++)];
        short s4 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.scriptFlags[s4] = ((byte)s3);
        }
        break;
      }
      case 67:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.activateTrigger(s1);
        }
        break;
      }
      case 68:
      {
        // Opcode 68 takes a dialog id and an index into transitionIds for the dialog mode.
        short s2 = scriptData[(offset++)];
        short s5 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.dialogRequested = true;
          Engine.setDialog(s2);
          Engine.dialogMode = transitionIds[s5];
        }
        break;
      }
      case 69:
      {
        short s2 = scriptData[(offset++)];
        short s5 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 69: a negative tool index keeps the current tool. For tool state 0, the first
          // use enables shooting and stops there; later uses warn when energy is below 30.
          if (s2 >= 0)
          {
            Engine.toolIndex = s2;
          }
          Engine.toolState = s5;
          if (s5 == 0)
          {
            if (!GameLevel.allowShoot) {
              GameLevel.allowShoot = true;
              // This break leaves the switch, so the energy check is skipped when shooting was
              // just enabled.
              break;
            }
            if (GameLevel.energy < 30) Engine.showScoreWarning();
          }
        }
        break;
      }
      case 70:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun) {
          Engine.playSound(sfxIds[s1]);
        }
        break;
      }
      case 71:
        if (!dryRun)
          Engine.showScoreWarning();
        break;
      case 72:
        if (!dryRun)
        {
          Engine.pendingEffect = 8;
          Engine.pendingEffectSet = true;
        }
        break;
      case 73:
        if (!dryRun)
        {
          Engine.levelEndFlag = true;
        }
        break;
      case 74:
      {
        // Reads the running actor's position before the dry-run check; reading it changes nothing.
        int i9 = Engine.actors[actorIndex].posX;
        int i10 = Engine.actors[actorIndex].posY;

        short s10 = scriptData[(offset++)];
        short s11 = scriptData[(offset++)];
        if (!dryRun)
        {
          // respawning must not disturb the smoothed camera position
          float g = GameLevel.g_cameraX;
          float g2 = GameLevel.g_cameraY;
          GameLevel level = Engine.level;
          // Opcode 74 respawns the level 50 units left of and 16 below the actor, with the camera
          // kept as it was.
          i9 -= 50;
          i10 -= 16;
          level.moveTo(i9, i10);
          GameLevel.g_cameraX = g;
          GameLevel.g_cameraY = g2;

          GameLevel.energy = 30;
          Engine.prevEnergy = 30;
          Engine.energyHud = GameLevel.energy;
          Engine.setScoreMode(0);

          // s11 is in degrees and s10 is a percentage of toScalar(10): s10 = 100 with s11 = 90
          // gives a push of toScalar(10) along the sine axis.
          float g3 = MathUtil.pi() * s11 / 180.0F;
          float g4 = MathUtil.cos(g3);
          float g5 = MathUtil.sin(g3);
          float g6 = s10 * MathUtil.toScalar(10.0F) / 100.0F;
          Engine.level.shiftSprites(new Vec2(g4 * g6, g6 * g5));
          // Starts the launch timer and enters game state 27 after the push.
          Engine.launchTimer = 50;
          Engine.setGameState(27);
        }
        break;
      }
      case 75:
        // Opcode 75 sets scriptEnded even on a dry run.
        Engine.scriptEnded = true;
        break;
      case 95:
        if (!dryRun)
          Engine.actors[actorIndex].ticking = false;
        break;
      case 99:
      {
        short s6 = scriptData[(offset++)];
        short s7 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 99 changes the model and animation of the actor running the script.
          Engine.actors[actorIndex].setAnimationIfChanged(s6, s7);
        }
        break;
      }
      case 101:
      {
        short s8 = scriptData[(offset++)];
        short s9 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.actors[actorIndex].posX = s8;
          Engine.actors[actorIndex].posY = s9;
        }
        // A dry run writes each target only while its stamp is still -1, so the first position a
        // script would set is known before it runs.
        if ((!dryRun) || (scriptTargetStamps[0] == -1))
        {
          scriptTargets[0] = s8;
          scriptTargetStamps[0] = ((short)scriptStamp);
        }
        if ((!dryRun) || (scriptTargetStamps[1] == -1))
        {
          scriptTargets[1] = s9;
          scriptTargetStamps[1] = ((short)scriptStamp);
        }
        break;
      }
      case 102:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun) {
          Engine.actors[s1].ticking = false;
        }
        break;
      }
      case 103:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun) {
          Engine.actors[s1].ticking = true;
        }
        break;
      }
      case 104:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.actors[s1].isAlive = true;
          Engine.actors[s1].isVisible = false;
        }
        break;
      }
      case 105:
      {
        short s1 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.actors[s1].isAlive = false;
          Engine.actors[s1].isVisible = true;
        }
        break;
      }
      case 106:
      {
        short s6 = scriptData[(offset++)];
        short s7 = scriptData[(offset++)];
        short s5 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 106 takes model, animation and then the index of the target actor.
          Engine.actors[s5].setAnimationIfChanged(s6, s7);
        }
        break;
      }
      case 108:
      {
        short s8 = scriptData[(offset++)];
        short s9 = scriptData[(offset++)];
        short s11 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 108 takes x, y and then the index of the actor to move.
          Engine.actors[s11].posX = s8;
          Engine.actors[s11].posY = s9;
        }
        break;
      }
      case 109:
      {
        short s8 = scriptData[(offset++)];
        short s9 = scriptData[(offset++)];
        short s11 = scriptData[(offset++)];
        if (!dryRun)
        {
          // Opcode 109 sets the camera target and the camera speed.
          Engine.cameraTargetX = s8;
          Engine.cameraTargetY = s9;
          Engine.cameraSpeed = s11;
        }
        break;
      }
      case 110:
      {
        short s11 = scriptData[(offset++)];
        if (!dryRun)
        {
          Engine.dialogRequested = true;
          Engine.setDialog(s11);
          // Opcode 110 opens a dialog with mode -1 instead of a transitionIds entry.
          Engine.dialogMode = -1;
        }
        break;
      }
      default:
        break;
      }
    }
    return false;
  }

  /**
   * Actions 11, 12 and 13 form a loop: 11 plays animation 0 and moves on after params[13] ticks,
   * 12 plays animation 1 once, and 13 plays animation 2 for params[14] ticks before returning to
   * 11.
   */
  private void updateTimedState(int event)
  {
    if (event == 0) {
      playAnim(0);
    }
    if ((event == 2) &&
      (this.actionTime > this.params[13]))
    {
      switchAction(12);
    }
  }

  private void updateToggleState(int event) {
    if (event == 0) {
      playAnim(1);
    }
    if ((event == 2) &&
      (this.animFinished))
    {
      switchAction(13);
    }
  }

  private void updateMenuState(int event) {
    if (event == 0) {
      playAnim(2);
    }
    if (event == 2)
    {
      if (this.actionTime > this.params[14])
      {
        switchAction(11);
      }
      // While this step is active, any contact on the owner's body also tries to advance the
      // tutorial.
      if (((BodyOwner)this.owner).body.contacts != null)
        Engine.tryAdvanceTutorial();
    }
  }

  /**
   * Actions 14 to 17 form a second loop: 14 waits params[14] ticks, 15 plays animation 1 once, 16
   * waits params[13] ticks and 17 plays animation 3 once before returning to 14.
   */
  private void updateTimedDone(int event)
  {
    if (event == 0) {
      playAnim(0);
    }
    if (event == 2)
    {
      if (this.actionTime > this.params[14])
      {
        switchAction(15);
      }
      // isVisible is true throughout step 14 and false throughout step 16.
      this.isVisible = true;
    }
  }

  private void updateToggleReward(int event)
  {
    if (event == 0) {
      playAnim(1);
    }
    if ((event == 2) &&
      (this.animFinished))
    {
      switchAction(16);
    }
  }

  private void updateTimedStop(int event)
  {
    if (event == 0) {
      playAnim(2);
    }
    if (event == 2)
    {
      if (this.actionTime > this.params[13])
      {
        switchAction(17);
      }
      this.isVisible = false;
    }
  }

  private void updateAttackState(int event)
  {
    if (event == 0) {
      playAnim(3);
    }
    if ((event == 2) &&
      (this.animFinished))
    {
      switchAction(14);
    }
  }

  /**
   * Action 18 clears state[0] on entry. The first tick with a contact on the owner's body raises
   * it to 1, which passes the > 0 test, so the switch to action 19 comes on that tick.
   */
  private void updateCountdownState(int event)
  {
    if (event == 0)
    {
      this.state[0] = 0;
      playAnim(this.params[10]);
    }
    if ((event == 2) &&
      (this.owner != null) &&
      (((BodyOwner)this.owner).body.contacts != null))
    {
      this.state[0] += 1;
      if (this.state[0] > 0)
      {
        switchAction(19);
      }
    }
  }

  /**
   * Action 19 keeps counting in state[0] from where action 18 left it, so after the 1 from action
   * 18 it takes 9 more contact ticks to reach 10.
   */
  private void updateRepeatState(int event)
  {
    if (event == 0) {
      setAnimation(this.params[10] + 1);
    }
    if (event == 2)
    {
      if ((this.owner != null) &&
        (((BodyOwner)this.owner).body.contacts != null))
      {
        this.state[0] += 1;
        if (this.state[0] >= 10)
        {
          Engine.playSound(24);
          this.isVisible = true;
          this.isAlive = false;
          this.ticking = false;
          // The break effect is placed at the actor plus the (params[11], params[12]) offset and
          // plays the animation two after params[10].
          short s1 = this.params[11];
          short s2 = this.params[12];
          spawnEffect(s1 + this.posX, s2 + this.posY, this.layer, this.modelId, this.params[10] + 2);
        }
      }
    }
  }

  private void updateRenderState(int event)
  {
    if (event == 3)
    {
      drawRotatedFrame();
    }
  }

  /**
   * Type 81 loads its sprite on event 0. When a scene layer is set, listed models on or above it
   * are moved onto layers 2 and 3, so they are drawn through the tile renderer in drawSpriteAt.
   */
  private void updateMoveState(int event)
  {
    if (event == 0)
    {
      resetToFirstFrame();
      if ((sceneLayer != 0) && (this.layer >= sceneLayer) && (
          (this.modelId == 11 && this.animIndex < 16) ||
          (this.modelId == 13) ||
          (this.modelId == 12) ||
          (this.modelId == 41) ||
          (this.modelId == 19) ||
          (this.modelId == 40) ||
          (this.modelId == 39) ||
          (this.modelId == 32) ||
          (this.modelId == 36) ||
          (this.modelId == 5) ||
          (this.modelId == 7) ||
          (this.modelId == 8) ||
          (this.modelId == 22) ||
          (this.modelId == 34) ||
          (this.modelId == 26 &&
            ((this.animIndex >= 39 && this.animIndex <= 44) ||
            (this.animIndex == 36) ||
            (this.animIndex == 36) ||
            (this.animIndex >= 29 && this.animIndex <= 32) ||
            (this.animIndex >= 0 && this.animIndex <= 4))) ||
          (this.modelId == 27))) {
        // The layers moved are sceneLayer + i and the one after it. sceneLayer 2 gives i = 2,
        // which maps layer 4 to 2 and layer 5 to 3; sceneLayer 1 gives i = 3, which maps layers 4
        // and 5 the same way.
        int i;
        if (sceneLayer == 1)
          i = 3;
        else
          i = 2;
        if (this.layer == (sceneLayer + i)) {
          this.layer = 2;
        }
        if (this.layer == (i + sceneLayer + 1))
          this.layer = 3;
      }
    }

    if (event == 3)
    {
      // params[4] is passed to the sprite as its base frame before drawing.
      this.baseFrame = this.params[4];
      drawAtPosition();
      if ((this.modelId == 35) && (this.animIndex == 2))
      {
        Engine.playSound(23);
      }
    }

    if (event == 4) {
      this.ticking = false;
      // Model 11 leaves behind a scattering copy when it receives event 4.
      if (this.modelId == 11)
        spawnScatterCopy(this);
    }
  }

  private void updateScaleState(int event)
  {
    if (event == 2)
    {
      // Retires the copy on its tenth tick and drops the offset arrays; ticks 1 to 9 scale them.
      if (++this.state[0] >= 10)
      {
        this.isAlive = false;
        this.ticking = false;
        this.scaledOffsetX = null;
        this.scaledOffsetY = null;
      }
      else
      {
        // Each module moves away from the frame center by t/5 of its distance: a module at x 30
        // with center 10 becomes (20 * 5 / 5) + 30 = 50 at t = 5.
        int i1 = this.state[0];
        Sprite localVVSprite = Engine.sprites[this.modelId];

        int module = localVVSprite.getAnimFrame(this.animIndex, 0);
        int left = localVVSprite.getFrameX(module);
        int i2 = localVVSprite.getFrameWidth(module) / 2 + left;
        short[] arrayOfShort1 = localVVSprite.fmoduleX;
        for (int i4 = 0; i4 < this.scaledOffsetX.length; i4++)
        {
          this.scaledOffsetX[i4] = ((short)((arrayOfShort1[i4] - i2) * i1 / 5 + arrayOfShort1[i4]));
        }

        int i3 = localVVSprite.getFrameY(module) + localVVSprite.getFrameHeight(module) / 2;
        short[] arrayOfShort2 = localVVSprite.fmoduleY;
        for (int j = 0; j < this.scaledOffsetY.length; j++)
        {
          this.scaledOffsetY[j] = ((short)((arrayOfShort2[j] - i3) * i1 / 5 + arrayOfShort2[j]));
        }
      }
    }

    if (event == 3)
    {
      Sprite localVVSprite = Engine.sprites[this.modelId];

      short[] arrayOfShort3 = localVVSprite.fmoduleX;
      short[] arrayOfShort4 = localVVSprite.fmoduleY;

      // The shared sprite draws with this actor's offsets and gets its own arrays back right
      // after.
      localVVSprite.fmoduleX = this.scaledOffsetX;
      localVVSprite.fmoduleY = this.scaledOffsetY;
      drawAtPosition();
      localVVSprite.fmoduleX = arrayOfShort3;
      localVVSprite.fmoduleY = arrayOfShort4;
    }
  }

  private void updateSceneState(int event)
  {
    if (event == 0)
    {
      // Type 79 loads two resources named by params[0] and params[1] and makes itself the scene
      // origin that later sprites on layers 0 to 3 are drawn against.
      Engine.loadResource(8, this.params[0]);
      Engine.loadResource(17, this.params[1]);
      sceneOriginX = this.posX;
      sceneOriginY = this.posY;
      if (this.layer == 5)
      {
        this.layer = 3;
      }
      else if (this.layer == 4)
      {
        this.layer = 2;
      }
      sceneLayer = this.layer;
    }
    if (event == 1)
    {
      // Frees the renderer layer slot that initRenderSlot stored in state[4].
      Renderer.releaseLayer(this.state[4], false);
    }
    if ((event == 3) &&
      (this.params[0] >= 0) && (this.params[1] >= 0))
    {
      // The renderer slot is built on the first draw, when state is still null.
      if (this.state == null)
      {
        initRenderSlot();
      }
      updateSceneRenderer();
    }
  }

  /**
   * Type 18 draws a looping animation on its owner's body, using the global frame counter modulo
   * the frame count, offset by params[11] and params[12], with y pointing up.
   */
  private void updateLinkState(int event)
  {
    if (event == 0) {
      this.modelId = this.params[9];
      this.animIndex = this.params[10];
      this.dirty = true;

      Engine.loadResource(1, this.modelId);
    }
    if (event == 3)
    {
      int n1 = this.modelId;
      int n2 = this.animIndex;
      int n3 = Engine.sprites[n1].getAnimFrameCount(n2);
      if (this.owner != null) {
        Engine.worldToScreen(((BodyOwner)this.owner).body.getPosition());
        short s1 = this.params[11];
        short s2 = this.params[12];
        Engine.sprites[n1].drawFrameAt(Engine.graphics, n2, Engine.frameCounter % n3, s1 + Engine.screenX, Engine.screenY - s2, 0);
      }
    }
  }

  private void updateDrawState(int event)
  {
    // Type 21 registers its model for shape caching so buildShapeCache can build bitmaps for the
    // axis-aligned bar path.
    if (event == 0) {
      this.modelId = this.params[9];
      this.animIndex = this.params[10];
      this.dirty = true;

      Engine.loadResource(1, this.modelId);
      registerLoadedId(this.modelId);
    }

    if (event == 3)
    {
      if(this.owner == null) {
        return;
      }

      Body localBody = ((BodyOwner)this.owner).body;
      Engine.worldToScreen(localBody.getPosition());

      int i = Engine.screenX;
      int j = Engine.screenY;

      // half diagonal of the bounding box, roughly sqrt(2) times the larger half side
      int k = Math.max(this.params[5] / 2, this.params[6] / 2) * 1414 / 1000;

      // Skips drawing when the bar's bounding circle is entirely off the canvas.
      if ((i + k < 0) || (i - k > Engine.canvas.getWidth()) || (j + k < 0) || (j - k > Engine.canvas.getHeight())) {
        return;
      }
      // params[7] is in degrees; multiplying by angleFull / 360 converts it to fixed angle units,
      // so 90 degrees adds a quarter of angleFull.
      int l = GameUtil.radiansToFixed(localBody.transform.angle) + this.params[7] * Engine.angleFull / 360;

      if (Engine.cosTable == null)
        Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");

      int cos = Engine.fixedSin(Engine.angleQuarter - l);
      int sin = Engine.fixedSin(l);

      drawRotatedSegment(this.modelId, Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 0), Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 1), Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 2), i, j, this.params[5],
          Engine.sprites[this.modelId].getFrameWidth(Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 0)), cos, sin);
    }

    if (event == 10) {
      // Event 10 replaces the bar with a scatter (type 93) that breaks it into falling pieces.
      spawnScatter(this);
    }

    if ((event == 6) && (this.targetIndex >= 0))
    {
      // The actor at targetIndex supplies a base index (its spriteId) and a count (params[1]);
      // actors base + 1 to base + count other than this one get event 9 and are refreshed.
      Actor localCage = Engine.actors[this.targetIndex];
      short count = localCage.params[1];
      int base = localCage.spriteId;
      for (int k = 0; k < count; k++) {
        Actor localActor = Engine.actors[(base + 1 + k)];
        if (!localActor.equals(this)) {
          localActor.handleEvent(9);
          Engine.refreshActor(localActor);
          Engine.updateActorSlot(Engine.actors, localActor);
        }
      }
    }
  }

  /**
   * Only type 93 is shifted. Slot 5, the middle piece, stays put; slots 6, 7, 8 and 9 move by -3s,
   * +3s, -6s and +6s, where s = state[0], the scatter's tick count.
   */
  private int perspectiveDx(int slot)
  {
    int n = 0;
    if (this.type == 93)
    {
      int index = slot - 5;
      if (index > 0)
      {
        int spread = this.state[0];
        index++;
        n = index % 2 == 0 ? spread * (-index / 2) * 3 : spread * (index / 2) * 3;
      }
    }
    return n;
  }

  /**
   * For type 93 the drop is the tick count times the piece's rate in state[slot], so slot numbers
   * must stay below 32, the size of its state array.
   */
  private int perspectiveDy(int slot)
  {
    return this.type == 93 ? this.state[0] * this.state[slot] : 0;
  }

  /**
   * Adds the index once; repeated calls for the same sprite have no further effect.
   */
  private static void registerLoadedId(int spriteIndex)
  {
    for (int i = 0; i < cachedSpriteCount; i++) {
      if (cachedSpriteIds[i] == spriteIndex)
      {
        return;
      }
    }
    cachedSpriteIds[(cachedSpriteCount++)] = spriteIndex;
  }

  /**
   * Builds an RGB bitmap for every frame of a registered sprite; unregistered indices are ignored.
   * Sprite 3, frame 5 is stored under key 3 << 8 | 5 = 773.
   */
  static void buildShapeCache(int spriteIndex)
  {
    for (int i = 0; i < cachedSpriteCount; i++) {
      if (cachedSpriteIds[i] == spriteIndex)
      {
        Sprite localVVSprite = Engine.sprites[spriteIndex];
        int j = localVVSprite.getFrameCount();
        for (int k = 0; k < j; k++) {
          Integer localInteger = new Integer(spriteIndex << 8 | k);
          Bitmap2 localBitmap2 = Bitmap2.createRGBImage(localVVSprite.getFrameCache(k), localVVSprite.getFrameWidth(k), localVVSprite.getFrameHeight(k), true);
          shapeCache.put(localInteger, localBitmap2);
        }
      }
    }
  }

  private void updateScatterState(int event)
  {
    // A scatter lives for 20 ticks and is then freed by updatePool.
    if ((event == 2) && (++this.state[0] >= 20))
    {
      this.isAlive = false;
      this.ticking = false;
    }
    if (event == 3)
    {
      int x = this.posX - Engine.cameraX;
      // Flips y so that world y points up; posY = cameraY + 100 gives screen y 380.
      int y = 480 - (this.posY - Engine.cameraY);
      drawRotatedSegment(this.modelId, Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 0), Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 1), Engine.sprites[this.modelId].getAnimFrame(this.animIndex, 2), x, y, this.state[1], this.state[2], this.state[3], this.state[4]);
    }
  }

  private void updateTouchState(int event)
  {
    if ((event == 8) && isFocused(Engine.level.wheelBody))
    {
      Engine.tryAdvanceTutorial();
    }
  }

  private void updateHitState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
    }
    if (event == 3)
    {
      drawAtPosition();
    }
    if (event == 8)
    {
      checkFireInput();
    }
  }

  /**
   * Type 55 uses state[0] and state[1] as one-shot flags for hitBody and cursorBody, so each
   * spawns its contact effect once until event 9 clears both flags.
   */
  private void updateBumperState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
      initStateArray(2, 0);
    }
    if (event == 3)
    {
      drawAtPosition();
    }
    if (event == 8)
    {
      boolean hit = isFocused(Engine.level.markerBody);
      if (isFocused(Engine.level.slotBody))
      {
        hit = true;
      }
      if ((this.state[1] == 0) && isFocused(Engine.level.cursorBody))
      {
        this.state[1] = 1;
        spawnContactEffect(Engine.level.cursorBody);
        hit = true;
      }
      if ((this.state[0] == 0) && isFocused(Engine.level.hitBody))
      {
        this.state[0] = 1;
        spawnContactEffect(Engine.level.hitBody);
        hit = true;
      }
      if (hit)
      {
        Engine.tryAdvanceTutorial();
      }
    }
    if (event == 9)
    {
      initStateArray(2, 0);
    }
  }

  private void updateToggleSwitch(int event)
  {
    int bit = 2;
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
    }
    // On event 9, an actor triggered before the last door stays consumed; otherwise, or when a
    // restart is pending, it becomes active again with state[0] = -1.
    if (event == 9)
    {
      if (!Engine.restartPending && this.state[0] != lastActivatedActorId)
      {
        if (this.state[0] >= 0)
        {
          this.isVisible = true;
          this.ticking = false;
        }
      }
      else
      {
        this.isVisible = false;
        this.ticking = true;
        initStateArray(1, -1);
      }
    }
    if (event == 3)
    {
      drawAtPosition();
    }
    // Fires only while unconsumed, in game state 27, and when a vehicle part is the touching body.
    if ((event == 8) && !this.isVisible && (Engine.gameState == 27) && isHeroPart(Engine.touchedOwner.body))
    {
      spawnEffect(this.posX, this.posY, this.layer, this.modelId, this.animIndex + 1);
      this.isVisible = true;
      this.ticking = false;
      this.state[0] = lastActivatedActorId;
      if (this.animIndex == 0)
      {
        Engine.switchCount++;
      }
      // Animation 3 counts bonuses. Reaching the level goal unlocks achievement 2 and sets bit
      // levelIndex in completedMask, so levelIndex 5 sets bit 5.
      if ((this.animIndex == 3) && (++Engine.bonusCount == Engine.levelGoals[9]))
      {
        Engine.unlockAchievement(2);
        if ((Engine.completedMask & 1L << Engine.levelIndex) == 0L)
        {
          Engine.completedMask |= 1L << Engine.levelIndex;
          // Checks bits 2 to 26: the first clear bit saves and returns, which also skips sound 25;
          // achievement 3 is unlocked only when all of them are set.
          for (; bit < 27; bit++)
          {
            if ((Engine.completedMask & 1L << bit) == 0L)
            {
              Engine.saveProgress(true);
              return;
            }
          }
          Engine.unlockAchievement(3);
          Engine.saveProgress(true);
        }
      }
      Engine.playSound(25);
    }
  }

  /**
   * Type 49 breaks on event 4, on a vehicle touch, or when it lies near a recently broken one. A
   * broken actor joins the shared list once listTicks passes 2 and leaves it on the next tick, so
   * while broken it sits in the list one tick in every four and can break unbroken neighbours
   * during that tick.
   */
  private void updateBreakableState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
    }
    if (event == 4)
    {
      if (this.isVisible)
      {
        return;
      }
      spawnDeathEffect();
      Engine.playSound(9);
    }
    if (event == 9)
    {
      if (Engine.restartPending || this.state[0] == lastActivatedActorId)
      {
        initStateArray(1, -1);
      }
      this.isVisible = false;
      // Event 9 empties the whole list by cutting it off at the sentinel, then clears this actor's
      // own links.
      if (listTail != listHead)
      {
        listHead.nextInList = null;
        listTail = listHead;
      }
      this.nextInList = null;
      this.prevInList = null;
      this.listTicks = 0;
    }
    if (event == 2)
    {
      if (!this.isVisible)
      {
        int halfWidth = this.params[1] >> 1;
        int halfHeight = this.params[2] >> 1;
        for (Actor other = listHead.nextInList; other != null; other = other.nextInList)
        {
          // Near means within half the actor's size plus 20 on both axes: params[1] = 60 gives an
          // x range of 30 + 20 = 50.
          if ((Math.abs(this.posX - other.posX) < halfWidth + 20) && (Math.abs(this.posY - other.posY) < halfHeight + 20))
          {
            spawnDeathEffect();
            Engine.playSound(9);
            return;
          }
        }
      }
      else
      {
        this.listTicks++;
        if (this.prevInList != null)
        {
          if (this.listTicks > 2)
          {
            // Unlinking the tail moves listTail back; the sentinel is the tail again when the list
            // empties.
            if (this == listTail)
            {
              listTail = this.prevInList;
              listTail.nextInList = null;
            }
            else
            {
              if (this.nextInList != null)
              {
                this.nextInList.prevInList = this.prevInList;
              }
              if (this.prevInList != null)
              {
                this.prevInList.nextInList = this.nextInList;
              }
            }
            this.prevInList = null;
            this.nextInList = null;
            this.listTicks = 0;
          }
        }
        else if (this.listTicks > 2)
        {
          // Appends at the tail. listTicks is not reset here, so the next tick passes the > 2 test
          // and unlinks the actor.
          listTail.nextInList = this;
          this.prevInList = listTail;
          listTail = this;
        }
      }
    }
    if ((event == 3) && !this.isVisible)
    {
      drawAtPosition();
    }
    if ((event == 8) && this.isAlive && !this.isVisible)
    {
      Body touched = Engine.touchedOwner.body;
      if (isHeroPart(touched))
      {
        // The vector between the touching body and this actor's body is scaled to 50 units and
        // passed to shiftSprites.
        Vec2 from = touched.getPosition();
        Vec2 push = ((BodyOwner)this.owner).body.getPosition();
        from.subtractInto(push, push);
        push.scaleTo(MathUtil.toScalar(50.0F));
        Engine.level.shiftSprites(push);
        spawnDeathEffect();
        if (Engine.tryAdvanceTutorial())
        {
          spawnContactEffect(Engine.level.hitBody);
          spawnContactEffect(Engine.level.cursorBody);
          Engine.playSound(9);
        }
      }
    }
  }

  /**
   * Resets frame, time and finished state only when the index changes, and then leaves loopAnim
   * false; playAnim sets it back to true.
   */
  private void setAnimation(int anim)
  {
    if (anim != this.animIndex)
    {
      this.animIndex = anim;
      this.animFrame = 0;
      this.animTime = 0;
      this.animFinished = false;
      this.subFrame = 0;
      this.loopAnim = false;
    }
  }

  private void playAnim(int anim)
  {
    setAnimation(anim);
    this.loopAnim = true;
  }

  /**
   * Actions 0 to 3 cycle: idle for state[0] ticks, rise once, stay raised for state[1] ticks and
   * lower once, using animations params[4] - 2 to params[4] + 1.
   */
  private void updateIdleState(int event)
  {
    if (event == 0) {
      playAnim(this.params[4] - 2);
    }
    if ((event == 2) && (this.actionTime >= this.state[0]))
    {
      switchAction(1);
    }
  }

  private void updateRiseState(int event)
  {
    if (event == 0) {
      setAnimation(this.params[4] - 1);
      Engine.playSound(23);
    }
    if ((event == 2) && (this.animFinished))
    {
      switchAction(2);
    }
  }

  private void updateRaisedState(int event)
  {
    if (event == 0) {
      playAnim(this.params[4]);
    }
    if ((event == 2) && (this.actionTime >= this.state[1]))
    {
      switchAction(3);
    }
    if (event == 8)
    {
      checkFireInput();
    }
  }

  private void updateLowerState(int event)
  {
    if (event == 0) {
      setAnimation(this.params[4] + 1);
    }
    if ((event == 2) && (this.animFinished))
    {
      switchAction(0);
    }
  }

  private void updateRestState(int event)
  {
    if (event == 0) {
      playAnim(0);
    }
  }

  private void updateOpenState(int event)
  {
    if (event == 0) {
      setAnimation(1);
    }
    if ((event == 2) && (this.animFinished))
    {
      switchAction(6);
    }
  }

  private void updateOpenedState(int event)
  {
    if (event == 0) {
      playAnim(2);
      this.isVisible = true;
    }
  }

  private void updateClosedState(int event)
  {
    if (event == 0) {
      playAnim(0);
    }
  }

  private void updateTriggerState(int event)
  {
    if (event == 0) {
      playAnim(4);
      Engine.playSound(29);
    }
    if ((event == 2) && (this.animFinished))
    {
      switchAction(7);
    }
  }

  /**
   * Action 9 lowers the linked actors and sets the Slider owner to a zero motor offset with the
   * limit enabled.
   */
  private void updateMotorOffState(int event)
  {
    if (event == 0) {
      setLinkedState(false);
    }
    if (event == 2)
    {
      setLinkedState(false);
      Slider joint = (Slider)this.owner;
      if (joint != null)
      {
        joint.enableMotor = true;
        joint.enableLimit = true;
        joint.motorOffset = 0.0F;
        joint.maxMotorTorque = MathUtil.toScalar(50000.0F);
      }
    }
  }

  private void updateMotorOnState(int event)
  {
    if (event == 0) {
      setLinkedState(true);
    }
    if (event == 2)
    {
      Slider joint = (Slider)this.owner;
      if (joint != null)
      {
        // A positive localAnchorA.y gets twice the torque.
        if (joint.localAnchorA.y > 0.0F)
        {
          joint.maxMotorTorque = MathUtil.toScalar(100000.0F);
        }
        else
        {
          joint.maxMotorTorque = MathUtil.toScalar(50000.0F);
        }
        joint.motorOffset = MathUtil.toScalar(this.params[16]);
        // target equals motorOffset, so abs is the size of the scaled params[16] in either branch
        // of the ternary.
        float speed = joint.getJointSpeed();
        float target = joint.motorOffset;
        float abs = Math.abs(target == 0.0F ? joint.motorOffset : target);
        // play the motor sound while the joint is still far from its target speed
        if (Math.abs(abs - Math.abs(speed)) > abs / 5.0F)
        {
          Engine.playSound(34);
        }
        else
        {
          setLinkedState(false);
        }
      }
    }
  }

  /**
   * Turns a bar-shaped actor into a type 93 scatter. state[0] counts ticks, state[1] is the bar
   * length and state[2] the piece width. state[3] and state[4] are the bar's sine and cosine, and
   * state[5..31] are per-piece fall rates.
   */
  private static Actor spawnScatter(Actor source)
  {
    Body body = ((BodyOwner)source.owner).body;
    if (body == null)
    {
      return null;
    }
    Actor localActor = obtainFromPool(93);
    if (localActor == null)
    {
      return null;
    }
    localActor.layer = source.layer;
    localActor.dirty = true;
    localActor.modelId = source.modelId;
    localActor.animIndex = source.animIndex;
    localActor.initStateArray(32, 0);
    localActor.state[0] = 0;
    localActor.state[1] = source.params[5];
    // The piece width is the width of the bar animation's first frame.
    localActor.state[2] = Engine.sprites[source.modelId].getFrameWidth(Engine.sprites[source.modelId].getAnimFrame(source.animIndex, 0));
    int angle = GameUtil.radiansToFixed(body.transform.angle) + source.params[7] * Engine.angleFull / 360;
    if (Engine.cosTable == null)
      Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");
    localActor.state[3] = Engine.fixedSin(Engine.angleQuarter - angle);
    localActor.state[4] = Engine.fixedSin(angle);
    Engine.worldToPixels(body.getPosition());
    localActor.posX = Engine.pixelX;
    localActor.posY = Engine.pixelY;
    // random per-piece offsets, never equal to the piece two slots back
    localActor.state[5] = GameUtil.randomRange(8, 16);
    // The second rate is re-rolled until it differs from the first.
    do {
      localActor.state[6] = GameUtil.randomRange(8, 16);
    } while (localActor.state[6] == localActor.state[5]);
    int i = 7;
    // i only advances when the roll differs from the value two slots back, so a repeat is rolled
    // again.
    while (i < 32)
    {
      localActor.state[i] = GameUtil.randomRange(8, 16);
      if (localActor.state[i] != localActor.state[i - 2])
      {
        i++;
      }
    }
    return localActor;
  }

  private static boolean isFocused(Body body)
  {
    return Engine.touchedOwner.body == body;
  }

  /**
   * Type 91 runs until a non-looping animation finishes, then clears isAlive and ticking so
   * updatePool frees its slot.
   */
  private void updateFadeState(int event)
  {
    if ((event == 2) &&
      (!this.loopAnim) && (this.animFinished))
    {
      this.isAlive = false;
      this.ticking = false;
    }

    if (event == 3)
    {
      drawAtPosition();
    }
  }

  private void updateCaptureState(int event)
  {
    if (event == 2)
    {
      // When the primary capture effect reaches frame 4, three looping effects are attached to the
      // wheel, marker and slot bodies, once, and the state moves to 2.
      if ((this.modelId == 20) && (this.animIndex == 3) && (primaryHitEffect == this) && (primaryHitState == 1) && (this.animFrame >= 4))
      {
        primaryHitEffect = null;
        primaryHitState = 2;
        createBodyEffect(false, Engine.level.wheelBody, 6, 20, 6, true, 0, 0);
        createBodyEffect(false, Engine.level.markerBody, 6, 20, 5, true, 0, 0);
        createBodyEffect(false, Engine.level.slotBody, 6, 20, 4, true, 0, 0);
      }
      if ((!this.loopAnim) && (this.animFinished)) {
        this.isAlive = false;
        this.ticking = false;
      }
      else {
        // Looping effects follow their body on every tick, using the offset or polar mode that
        // createBodyEffect stored in state.
        Body body = (Body)this.owner;
        Engine.worldToPixels(body.getPosition());
        this.posX = Engine.pixelX;
        this.posY = Engine.pixelY;

        if (this.state[0] != 1)
        {
          this.posX += this.state[1];
          this.posY += this.state[2];
        } else {
          int i = this.state[1];
          if(i != 0)
          {
            int j = GameUtil.radiansToFixed(body.transform.angle) + this.state[2];
            this.posX += Engine.fixedSin(j) * i + 4096 >> 13;

            int n8 = this.posY;
            if(Engine.cosTable == null)
              Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");

            this.posY = (Engine.fixedSin(Engine.angleQuarter - j) * i + 4096 >> 13) + n8;
          }
        }
      }
    }
    if (event == 3)
    {
      drawAtPosition();
    }
  }

  private void updateAimState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[0], this.params[1]);
    }
    if ((event == 2) &&
      (!this.loopAnim) && (this.animFinished))
    {
      this.isAlive = false;
      this.ticking = false;
    }

    if (event == 3)
    {
      drawAtPosition();
    }
    // Event 4 on a looping actor plays sound 24 and switches to the next, non-looping animation,
    // which the event 2 check then retires when it ends.
    if ((event == 4) &&
      (this.loopAnim))
    {
      Engine.playSound(24);
      setAnimation(this.params[1] + 1);
    }
    if (event == 9)
    {
      this.isAlive = true;
      this.ticking = true;
      playAnim(this.params[1]);
    }
  }

  private void updateDashState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
      initStateArray(2, 0);

      // Raised time is params[7] * 20 ticks.
      this.state[1] = (this.params[7] * 20);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
    }
    if ((event == 3) && (this.actionId >= 0))
    {
      drawOffset(this.params[5], -this.params[6]);
    }
    if (event == 6)
    {
      switchAction(0);
      // The idle length in state[0] is params[8] * 20 ticks minus the rise and lower animation
      // durations.
      this.state[0] = (this.params[8] * 20);
      this.state[0] -= Engine.getAnimDuration(this.modelId, this.animIndex - 1);
      this.state[0] -= Engine.getAnimDuration(this.modelId, this.animIndex + 1);

      // Set after switchAction, which zeroes actionTime, so the first idle ends after params[9] *
      // 20 ticks: params[9] = 2 gives 40.
      this.actionTime = (this.state[0] - this.params[9] * 20);
    }

    if (event == 8)
    {
      dispatchAction(this.actionId, 8);
    }
  }

  private void updateDoorState(int event)
  {
    int n = 3;
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
      switchAction(4);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
    }

    if (event == 3)
    {
      if (this.spriteId == highlightedActorId)
      {
        // A highlighted door picks its animation from the menu state: state 31 gives 4 or 5 by
        // menu selection, 37 keeps 3, 39 keeps 3 while menuFlag is set, and anything else gives 6.
        switch (Engine.gameState)
        {
        case 31:
          if (Engine.menuSelection == 0)
          {
            n = 4;
            break;
          }
          if (Engine.menuSelection == 1)
          {
            n = 5;
            break;
          }
          n = -1;
          break;
        case 37:
          break;
        case 39:
          if (Engine.menuFlag)
          {
            break;
          }
          n = -1;
          break;
        default:
          n = -1;
          break;
        }
        if (n == -1) {
          n = 6;
        }
        if (n != this.animIndex) {
          playAnim(n);
        }
      }
      drawAtPosition();
    }
    if ((event == 8) && (Engine.gameState != 28)) {
      // Only a door resting in action 4 and touched by the wheel opens, records itself as the last
      // activated door and starts the transition; any other touch just sets isVisible.
      if (this.actionId != 4)
      {
        this.isVisible = true;
      }
      else if (Engine.touchedOwner.body == Engine.level.wheelBody)
      {
        switchAction(5);
        lastActivatedActorId = this.spriteId;
        Engine.beginTransition();
        Engine.showMessage(Engine.getString(2097));

        Engine.playSound(8);
        this.isVisible = true;
      }
    }
  }

  private void updatePickupState(int event)
  {
    // Collected once: isAlive is cleared before Engine.onPickup runs, which blocks a second
    // pickup.
    if ((event == 8) &&
      (this.isAlive) && (Engine.gameState == 27) && (!Engine.paused) && (isFocused(Engine.level.wheelBody)))
    {
      this.isAlive = false;
      Engine.onPickup();
    }
  }

  private void updateHoverState(int event)
  {
    if (event == 2)
    {
      Engine.getViewRect(screenRect);

      int n = this.params[2] >> 1;
      int i1 = this.params[3] >> 1;
      boundsRect[0] = (this.posX - n);
      boundsRect[1] = (this.posY - i1);
      boundsRect[2] = (n + this.posX);
      boundsRect[3] = (i1 + this.posY);
      // Records itself as touchedActor when its params[2] by params[3] box meets the view.
      if (GameUtil.rectsIntersect(boundsRect, screenRect)) {
        touchedActor = this;
      }
    }
  }

  private void updateTrapState(int event)
  {
    if ((event == 8) &&
      (!Engine.isGameState(28)) && (this.isAlive) && (isHeroPart(Engine.touchedOwner.body)))
    {
      short s1 = this.params[3];
      // Runs the script kept in params: params[3] commands starting at index 4, with actor 0 as
      // the running actor.
      runScript(false, 0, this.params, s1, 4);
      this.isVisible = true;
      this.destroyed = true;
    }
  }

  private void updateMenuLabelState(int event)
  {
    if (event == 0)
    {
      // Chooses the level-based tile resource the same way initRenderSlot does for layer 0; after
      // the first label, fixed resources are loaded instead.
      int i11 = Engine.worldIndex + 33;
      if (Engine.levelIndex == 1)
      {
        i11 = 43;
      }
      else if (Engine.levelIndex == 2)
      {
        i11 = 33;
      }
      else if ((Engine.levelIndex >= 3) && (Engine.levelIndex <= 6))
      {
        i11 = Engine.levelIndex + 39 - 3;
      }
      if (hasSavedLabel)
        Engine.loadResource(8, 38);
      else {
        Engine.loadResource(8, i11);
      }
      int i12 = Engine.worldIndex + 5;
      if (hasSavedLabel)
        Engine.loadResource(17, 10);
      else {
        Engine.loadResource(17, i12);
      }
      hasSavedLabel = true;
    }

    if (event == 1)
    {
      Renderer.releaseLayer(this.state[4], false);

      hasSavedLabel = false;
      useAltLabel = false;
    }

    if ((event == 3) &&
      (this.params[0] >= 0) && (this.params[1] >= 0))
    {
      if (this.state == null)
      {
        // useAltLabel is set after this actor's slot is built, so it keeps the level-based tile
        // set and later layer-0 actors use the fixed one.
        initRenderSlot();
        useAltLabel = true;
      }
      updateSceneRenderer();
    }
  }

  /**
   * Type 46 draws a horizontal platform of params[1] width out of tiled pieces and launches the
   * wheel when touched, with a 20-tick cooldown in state[0].
   */
  private void updateTurretState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
      initStateArray(1, 0);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
      if (this.state[0] > 0)
      {
        this.state[0] -= 1;
      }
    }

    if (event == 3)
    {
      int fillFrame;
      int rightFrame;
      int middleFrame;
      int leftFrame;
      // Action 8 draws with frames 4 to 7 and any other action with frames 0 to 3.
      if (this.actionId == 8)
      {
        fillFrame = 7;
        rightFrame = 6;
        middleFrame = 5;
        leftFrame = 4;
      }
      else
      {
        fillFrame = 3;
        rightFrame = 2;
        middleFrame = 1;
        leftFrame = 0;
      }

      short width = this.params[1];
      computeBounds(frameRect, leftFrame, 0);
      int i5 = frameRect[2] - frameRect[0];
      computeBounds(frameRect, middleFrame, 0);
      int i6 = frameRect[2] - frameRect[0];
      computeBounds(frameRect, rightFrame, 0);
      int i7 = frameRect[2] - frameRect[0];

      int i8 = this.posX - Engine.cameraX;
      int i9 = 480 - (this.posY - Engine.cameraY);

      // Inner width between the two caps. Width 200 with caps of 20 and a middle piece of 30 gives
      // i2 = 160 and i1 = 80.
      int i2 = width - i5 - i7;
      int i1 = i2 >> 1;

      Engine.setClip(Engine.graphics, i8 - i1, 0, i2, 480, true);

      // Number of pieces per side, rounded up: ceil(80 / 30) = 3.
      int i3 = (i1 + i6 - 1) / i6 << 1 >> 1;

      // Draws 2 * i3 - 1 middle pieces centered on i8 (offsets -60 to 60 in the example), clipped
      // to the inner width, and adds the fill frame to all but the two outermost pieces.
      for (int i4 = -(i3 - 1); i4 < i3; i4++)
      {
        Engine.drawAnimFrame(this.modelId, middleFrame, this.subFrame, i8 + i4 * i6, i9, 0);

        if ((i4 != -(i3 - 1)) && (i4 != i3 - 1))
        {
          Engine.drawAnimFrame(this.modelId, fillFrame, this.subFrame, i8 + i4 * i6, i9, 0);
        }
      }

      int screenWidth = Engine.canvas.getWidth();
      int screenHeight = Engine.canvas.getHeight();

      // Clears the clip before drawing the caps, so they can extend past the inner area.
      Engine.setClip(Engine.graphics, 0, 0, screenWidth, screenHeight, true);

      Engine.drawAnimFrame(this.modelId, leftFrame, this.subFrame, i8 - i1 + i6, i9, 0);
      Engine.drawAnimFrame(this.modelId, rightFrame, this.subFrame, i8 + i1 - i6, i9, 0);
    }

    if (event == 6)
    {
      this.state[0] = 0;
      switchAction(7);
    }
    if (event == 8)
    {
      if (Engine.touchedOwner != null)
      {
        Body body = Engine.touchedOwner.body;
        if ((body != null) && (
          (body.equals(Engine.level.hitBody)) || (body.equals(Engine.level.cursorBody))) && Engine.tryAdvanceTutorial())
        {
          Engine.shakeCamera(5, 10);
        }
      }

      if (this.state[0] <= 0)
      {
        short s1 = this.params[7];
        short s2 = this.params[8];
        Engine.level.wheelBody.getPosition();

        // params[7] is the launch angle in degrees and params[8] a percentage of launchSpeed: 90
        // degrees at 50 gives a vector of about (0, launchSpeed / 2).
        float f1 = s1 * MathUtil.pi() / 180.0F;
        float f3 = launchSpeed * MathUtil.cos(f1) * s2 / 100.0F;
        float speed = launchSpeed;
        float f2 = MathUtil.sin(f1) * speed * s2 / 100.0F;

        // The wheel's velocity is cleared first, so the launch does not add to its previous
        // motion.
        Engine.level.wheelBody.clearVelocity();
        Vec2 localVec2 = new Vec2(f3, f2);
        Engine.level.shiftSprites(localVec2);
        this.state[0] = 20;
        switchAction(8);
        if (Engine.level.tutorialIndex != -1)
        {
          Engine.tryAdvanceTutorial();
        }
      }
    }
  }

  /**
   * Type 35 reuses the motor steps: action 9 on start and event 6, action 10 on event 4.
   */
  private void updateBurstState(int event)
  {
    if (event == 0)
    {
      initStateArray(1, 0);
      switchAction(9);
    }
    if (event == 4)
    {
      switchAction(10);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
    }
    if (event == 6)
    {
      switchAction(9);
    }
  }

  private void updateLaserState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[3], this.params[4]);
      initStateArray(1, 0);
      this.state[0] = 0;
    }

    if ((event == 2) &&
      (this.state[0] > 0))
    {
      this.state[0] -= 1;
    }

    if (event == 3)
    {
      drawOffset(this.params[5], this.params[6]);
    }

    if (event == 6)
    {
      this.state[0] = 0;
    }

    // Type 47 can be taken once in game state 27; it adds 30 energy and plays animation 1 as an
    // effect.
    if ((event == 8) && (Engine.gameState == 27) && (this.state[0] <= 0))
    {
      Engine.level.wheelBody.getPosition();

      this.state[0] = 20;
      this.isAlive = false;
      this.ticking = false;
      this.isVisible = true;
      GameLevel.addEnergy(30);
      spawnEffect(this.posX, this.posY, this.layer, this.modelId, 1);
    }
  }

  private void updateSwingState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[9], this.params[10]);
      switchAction(11);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
      updateAnimation();
    }
    if (event == 3)
    {
      drawOffset(this.params[11], this.params[12]);
    }
  }

  private void updateBounceState(int event)
  {
    if (event == 0)
    {
      setSprite(this.params[9], this.params[10]);
      switchAction(16);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
      updateAnimation();
    }
    if (event == 3)
    {
      drawOffset(this.params[11], this.params[12]);
    }
  }

  private void updateTalkState(int event)
  {
    if ((event == 8) &&
      (Engine.gameState != 28) && (this.isAlive) && (isHeroPart(Engine.touchedOwner.body))) {
      short s1 = this.params[3];
      this.isVisible = true;
      this.destroyed = true;
      if ((s1 > 0) && (s1 < Engine.actors.length))
      {
        Engine.dialogScript = Engine.actors[s1].params;
        Engine.setGameState(39);
      }
    }
  }

  private void updateHighlightState(int event) {
    if ((event == 3) && ((39 == Engine.gameState) || (37 == Engine.gameState)))
    {
      Engine.level.setCursor(this.posX, this.posY - 8);
      if (this.ticking) {
        isSelectMode = this.params[4] == 1;
        Engine.level.drawCursor();
      }
    }
  }

  private void updateBeamState(int event) {
    if (event == 0) {
      this.modelId = this.params[9];
      this.animIndex = this.params[10];
      this.dirty = true;

      Engine.loadResource(1, this.modelId);
      initStateArray(1, 0);
    }
    if (event == 2)
    {
      dispatchAction(this.actionId, 2);
      updateAnimation();
    }
    if (event == 3)
    {
      drawOffset(this.params[11], -this.params[12]);
    }
    if (event == 6)
    {
      switchAction(18);
    }
  }

  /**
   * While the owner's body has contacts, the wheel gets an impulse opposite to the params[7]
   * angle, scaled by params[9] percent with 0 treated as 100; angle 0 at 100 percent gives
   * (-pushForce, 0).
   */
  private void updateAimShot(int event)
  {
    if ((event == 2) &&
      (this.owner != null) &&
      (((BodyOwner)this.owner).body.contacts != null))
    {
      short s1 = this.params[7];
      short s2 = this.params[9];
      if (s2 == 0) {
        s2 = 100;
      }

      float f2 = s1 * MathUtil.pi() / 180.0F;
      float f3 = MathUtil.cos(f2);
      float f4 = MathUtil.sin(f2);
      float f5 = f3 * pushForce;
      float f6 = f4 * pushForce;

      Vec2 localVec21 = Engine.level.wheelBody.getPosition();
      Engine.level.wheelBody.applyImpulse(new Vec2(-f5 * s2 / 100.0F, s2 * -f6 / 100.0F), localVec21);
    }
  }

  private void updateSkillShot(int event)
  {
    if ((event == 2) && (this.owner != null) && (((BodyOwner)this.owner).body.contacts != null))
    {
      short s1 = this.params[6];
      if (s1 == 0) {
        s1 = 100;
      }

      Vec2 localVec2 = Engine.level.wheelBody.getPosition();

      Engine.worldToPixels(localVec2);
      // Subtracts a quarter turn from the fixed angle, then converts it to radians: half of
      // angleFull maps to pi.
      float angle = (Engine.atan2(Engine.pixelX - this.posX, Engine.pixelY - this.posY) - Engine.angleQuarter) * MathUtil.pi() / (Engine.angleFull / 2);

      float cos = MathUtil.cos(angle);
      float sin = MathUtil.sin(angle);

      float f5 = cos * pushForce;
      float f6 = sin * pushForce;

      Engine.level.wheelBody.applyImpulse(new Vec2(-f5 * s1 / 100.0F, s1 * -f6 / 100.0F), localVec2);
    }
  }

  private void updateExitState(int event)
  {
    if ((event == 8) &&
      (this.isAlive) && (isFocused(Engine.level.wheelBody)))
    {
      this.isAlive = false;
      // isAlive is cleared before the check, so the exit responds once even outside game state 27.
      if (Engine.gameState == 27) Engine.setGameState(41);
    }
  }

  private void updateSleepState(int event)
  {
    if (event == 8)
    {
      Engine.idleRequested = true;
      this.isVisible = true;
    }
    if (event == 9)
    {
      this.isVisible = false;
    }
  }

  /**
   * Returns null when the pool is missing or all 64 slots are in use. The slot first runs event 0
   * for its previous type, then resetFields clears it. Position and animation counters are not
   * reset, so each caller sets what it needs.
   */
  private static Actor obtainFromPool(int type)
  {
    Actor localActor = null;
    if ((pool != null) && (poolSize != 64))
    {
      localActor = pool[(poolSize++)];
      localActor.dispatchToBehavior(localActor.type, 0);
      localActor.resetFields();
      localActor.type = type;
      localActor.isAlive = true;
      localActor.ticking = true;
    }
    return localActor;
  }

  private static Actor spawnContactEffect(Body body)
  {
    // Zero-offset contact effect of model 54 on the body, or null when effects are off.
    return !Engine.effectsEnabled ? null : spawnBodyEffect(false, body, 6, 54, 0, 0, 0);
  }

  private void resetToFirstFrame()
  {
    this.modelId = this.params[0];
    this.animIndex = this.params[1];
    this.dirty = true;

    Engine.loadResource(1, this.modelId);
  }

  private void drawAtPosition()
  {
    if ((this.alpha != 0) && (this.modelId >= 0))
    {
      // Converts world coordinates to screen coordinates with y flipped about 480.
      drawSpriteAt(this.posX - Engine.cameraX, 480 - (this.posY - Engine.cameraY));
    }
  }

  /**
   * Type 28 picks a frame from its body's rotation: with n = 8 frames and an angle of pi / 2, 8 *
   * 1.5708 / 6.2832 = 2 gives frame 2. The loop adds n until the index is not negative.
   */
  private void drawRotatedFrame()
  {
    short sw1 = this.params[4];
    short sw2 = this.params[5];
    int n = Engine.sprites[sw1].getAnimFrameCount(sw2);

    short dx = this.params[6];
    short dy = this.params[7];
    if (this.owner != null)
    {
      Body body = (Body)this.owner;

      float f1 = body.transform.angle;
      // With wheelDrawFlag set, a spin that grows with frameCounter is subtracted from the angle.
      if (GameLevel.wheelDrawFlag) {
        f1 -= MathUtil.toScalar(1.0F) * Engine.frameCounter;
      }

      // pick the animation frame that matches the body's rotation
      float f3 = n * f1;
      MathUtil.pi();
      float f2 = f3 / 6.2831855F;
      int m;
      for (m = MathUtil.floatToInt(f2 > 0.0F ? (int)(f2 + MathUtil.toScalar(0.5F)) : (int)(f2 - MathUtil.toScalar(0.5F))); m < 0; m += n) {}

      int i = m % n;
      float f4 = MathUtil.cos(f1);
      float f5 = MathUtil.sin(f1);

      // Rotates the (params[6], params[7]) offset by the body angle before adding it to the body's
      // screen position.
      int k = MathUtil.floatToInt(dx * f4 - dy * f5);
      int l = MathUtil.floatToInt(f5 * dx + f4 * dy);
      int i3 = bobbing ? (Engine.frameCounter % 4 < 2 ? -1 : 0) + l : l;

      Engine.worldToScreen(body.getPosition());
      int i1 = Engine.screenX + k;
      int i2 = Engine.screenY - i3;

      // Asks for palette 0 and falls back to the default palette when the sprite does not have it.
      this.paletteIndex = 0;
      if ((this.paletteIndex >= 0) && ((Engine.sprites[sw1].palettes == null) || (Engine.sprites[sw1].palettes[this.paletteIndex] == null))) {
        this.paletteIndex = -1;
      }
      if (this.paletteIndex >= 0) {
        Engine.sprites[sw1].setPaletteIndex(this.paletteIndex);
      } else {
        Engine.sprites[sw1].setPaletteIndex(-1);
      }

      Engine.sprites[sw1].drawFrameAt(Engine.graphics, sw2, i, i1, i2, 0);
    }
  }

  /**
   * Clears cached shapes and registered sprite ids together, so buildShapeCache will not rebuild
   * until ids are registered again.
   */
  static void resetStatics()
  {
    shapeCache.clear();
    cachedSpriteCount = 0;
  }

  public static void clearStatics() {
    secondaryHitState = 0;
    primaryHitState = 0;
    primaryHitEffect = null;
  }

  private static void checkFireInput()
  {
    // The first touch by the wheel, marker or slot body spawns the capture effect; primaryHitState
    // then blocks more until clearStatics.
    if ((primaryHitState == 0) && ((Engine.touchedOwner.body == Engine.level.wheelBody) || (Engine.touchedOwner.body == Engine.level.markerBody) || (Engine.touchedOwner.body == Engine.level.slotBody)))
    {
      primaryHitEffect = spawnBodyEffect(false, Engine.level.wheelBody, 6, 20, 3, 0, 0);
      primaryHitState = 1;
      if (Engine.tryAdvanceTutorial())
      {
        Engine.playSound(9);
        Engine.shakeCamera(8, 30);
        Engine.flashScreen();
      }
    }
    if ((secondaryHitState == 0) &&
      (Engine.touchedOwner.body == Engine.level.cursorBody))
    {
      secondaryHitState = 2;
      createBodyEffect(false, Engine.level.cursorBody, 6, 20, 6, true, 0, 0);
      createBodyEffect(false, Engine.level.frontBody, 6, 20, 6, true, 0, 0);
      createBodyEffect(false, Engine.level.rearBody, 6, 20, 6, true, 0, 0);
      if (Engine.tryAdvanceTutorial())
      {
        Engine.playSound(9);
        Engine.shakeCamera(8, 30);
        Engine.flashScreen();
      }
    }
  }

  /**
   * Marks the actor broken and records the current door in state[0], so event 9 can restore it;
   * restarting listTicks starts the count toward joining the list.
   */
  private void spawnDeathEffect()
  {
    this.isVisible = true;
    this.state[0] = lastActivatedActorId;

    spawnEffect(this.posX, this.posY, this.layer, 53, 0);
    this.listTicks = 0;
  }

  public static void respawnCollected()
  {
    // Walks newest first. Each body is put in sleep state 1 with a respawn timer of 300 and woken,
    // and the vector is then emptied.
    for (int i = collectedOwners.size() - 1; i >= 0; i--)
    {
      BodyOwner entry = (BodyOwner)collectedOwners.elementAt(i);
      if (entry != null)
      {
        Body body = entry.body;
        body.sleepState = 1;
        entry.respawnTimer = MathUtil.intToFloat(300);
        body.wakeUp();
      }
    }
    collectedOwners.setSize(0);
  }

  private void updateSceneRenderer()
  {
    // Stores the camera offset from this actor's screen position in state[11] and state[12].
    this.state[11] = Engine.cameraX - Engine.toScreenX(this.posX);
    this.state[12] = Engine.cameraY - 480 - Engine.toScreenY(this.posY);
    if (Engine.graphics != null)
    {
      boolean equals = Engine.graphics.equals(null);
      if ((this.layer == 0) && !equals)
      {
        // A layer-0 scene activates its renderer slot once; state[18] records that this has been
        // done.
        if (this.state[18] != 1)
        {
          this.state[18] = 1;
          Renderer.activateLayer(this.state[4]);
        }
        layerPending = false;
      }
      if (this.layer == 0)
      {
        // Layer 0 scrolls against the scene origin, other layers against the actor's own position;
        // the +480 matches the y flip used in drawing.
        Renderer.setLayerOffset(this.state[4], Engine.cameraX - sceneOriginX, sceneOriginY - (Engine.cameraY + 480));
      }
      else
      {
        Renderer.setLayerOffset(this.state[4], Engine.cameraX - this.posX, this.posY - (Engine.cameraY + 480));
      }
      Renderer.drawLayers(null, 0, 0, this.state[4]);
    }
  }

  /**
   * Creates a tile layer for the scene. It allocates a 19-int state, picks the tile set (layer 0
   * follows the level, world or alt label), builds the header and registers the layer under
   * nextRenderSlot, which it then advances.
   */
  private void initRenderSlot()
  {
    this.state = new int[19];
    int tileSet = this.params[0];
    if (this.layer == 0)
    {
      if (useAltLabel)
      {
        tileSet = 38;
      }
      else if (Engine.levelIndex == 1)
      {
        tileSet = 43;
      }
      else if (Engine.levelIndex == 2)
      {
        tileSet = 33;
      }
      else if ((Engine.levelIndex >= 3) && (Engine.levelIndex <= 6))
      {
        tileSet = Engine.levelIndex + 39 - 3;
      }
      else
      {
        tileSet = Engine.worldIndex + 33;
      }
    }
    this.state[0] = Engine.tileSetInfo[tileSet][1];
    this.state[1] = Engine.tileSetInfo[tileSet][2];
    this.state[2] = Engine.tileSetInfo[tileSet][3];
    this.state[3] = Engine.tileSetInfo[tileSet][4];
    // Cells needed to cover the screen, rounded up, plus one spare for scrolling: width 800 with
    // cells of 64 gives 13, then 14, which is 896 pixels in state[9].
    this.state[5] = (Engine.screenWidth + this.state[2] - 1) / this.state[2];
    this.state[6] = (Engine.screenHeight + this.state[3] - 1) / this.state[3];
    this.state[7] = this.state[5] + 1;
    this.state[8] = this.state[6] + 1;
    this.state[9] = this.state[7] * this.state[2];
    this.state[10] = this.state[8] * this.state[3];
    this.state[17] = 0;
    // Packs state[0] and state[1] as two little-endian 16-bit values: 300 becomes bytes 44 and 1.
    byte[] header = {(byte)this.state[0], (byte)(this.state[0] >> 8), (byte)this.state[1], (byte)(this.state[1] >> 8)};
    byte[] map = Engine.tileMaps[tileSet];
    byte[] flags = Engine.tileFlags[tileSet];
    int spriteIndex = this.params[1];
    if (this.layer == 0)
    {
      spriteIndex = Engine.worldIndex + 5;
      if (useAltLabel)
      {
        spriteIndex = 10;
      }
    }
    Sprite tiles = Engine.tileSprites[spriteIndex];
    this.state[4] = nextRenderSlot;
    if ((firstLayerSlot == -1) && (this.layer == 0))
    {
      firstLayerSlot = nextRenderSlot;
    }
    Engine.tilesReady = false;
    Renderer.createLayer(nextRenderSlot, header, map, flags, tiles, 0, 16, this.layer == 0 ? 1 : 2, this.layer == 0 ? 1 : 2, true);
    nextRenderSlot++;
  }

  private void resetFields()
  {
    this.type = -1;
    this.modelId = -1;
    this.animIndex = -1;
    this.params = null;
    this.state = null;
    this.owner = null;
    this.flipX = false;
    this.flipY = false;
  }

  /**
   * Allocates the 64 actors once. Their spriteIds run from 10000 to 10063, and each call sets
   * poolSize to 0, which frees every slot.
   */
  public static void initPool()
  {
    if (pool == null) {
      pool = new Actor[64];

      for (int i = 0; i < 64; i++) {
        pool[i] = new Actor();
        pool[i].spriteId = (i + 10000);
      }
    }
    poolSize = 0;
  }

  public static void releasePool()
  {
    if (pool != null) {
      for (int i = 0; i < 64; i++) {
        pool[i] = null;
      }
      pool = null;
    }
  }

  /**
   * Compacts and queues the pool each frame. Walking from the top, each finished slot swaps with
   * the last live one, so live actors stay in [0, poolSize); an actor swapped down from the end
   * has already been checked. Live actors that pass isHit are then added to their layer's draw
   * list.
   */
  public static void updatePool()
  {
    if (Actor.pool == null)
    {
      return;
    }
    if (Actor.pool != null) {
      for (int i = poolSize - 1; i >= 0; i--) {
        Actor localActor = Actor.pool[i];
        if ((!localActor.isAlive) && (!localActor.ticking))
        {
          poolSize -= 1;
          if (i < poolSize) {
            Actor localActor2 = Actor.pool[i];
            Actor.pool[i] = Actor.pool[poolSize];
            Actor.pool[poolSize] = localActor2;
          }
        }
      }
    }
    for (int i = 0; i < poolSize; i++) {
      Actor localActor1 = Actor.pool[i];
      if (localActor1.isHit()) {
        Engine.layers[localActor1.layer].addElement(localActor1);
      }
    }
  }

  // Draws an arrow at the screen edge pointing to each off-screen tracked item
  public static void drawItemIndicators()
  {
    int size = collectedItems.size();
    Vec2 playerPos = ((Body)Engine.level.player.owner).getPosition();
    Engine.worldToScreen(playerPos);
    // The player's world position is scaled by 36 for comparison with item posX and posY; the
    // worldToScreen call above only fills Engine.screenX and screenY.
    int playerX = MathUtil.floatToInt(playerPos.x * 36.0F);
    int playerY = MathUtil.floatToInt(playerPos.y * 36.0F);
    for (int i = 0; i < size; i++)
    {
      Actor item = (Actor)collectedItems.elementAt(i);
      int angle = Engine.atan2(item.posX - playerX, item.posY - playerY);
      if (Engine.cosTable == null)
        Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");
      int cos = Engine.fixedSin(Engine.angleQuarter - angle);
      int sin = Engine.fixedSin(angle);
      Engine.getViewRect(Actor.screenRect);
      // If any item is on screen, the whole list is cleared and no more arrows are drawn.
      if (GameUtil.pointInRect(item.posX, item.posY, Actor.screenRect))
      {
        collectedItems.removeAllElements();
        break;
      }
      Engine.getViewRect(Actor.screenRect);
      int[] hit = new int[2];
      int[] view = Actor.screenRect;
      // Moves edge 1 inward by 8 and edge 3 by 50, which changes Actor.screenRect itself.
      view[1] += 8;
      view[3] -= 50;
      int itemX = item.posX;
      int itemY = item.posY;
      int fromX;
      // The segment starts at the player, clamped two pixels inside the shrunk view, so it begins
      // within the view and crosses an edge on its way to the item.
      if (playerX >= view[2])
      {
        fromX = view[2] - 2;
      }
      else
      {
        fromX = playerX;
      }
      if (fromX <= view[0])
      {
        fromX = view[0] + 2;
      }
      int fromY;
      if (playerY >= view[3])
      {
        fromY = view[3] - 2;
      }
      else
      {
        fromY = playerY;
      }
      if (fromY <= view[1])
      {
        fromY = view[1] + 2;
      }
      // Tries the edges in order: edge 1, edge 3, the left edge and the right edge; the first
      // intersection becomes the arrow's position.
      boolean found = GameUtil.intersectSegments(view[0], view[1], view[2], view[1], fromX, fromY, itemX, itemY, hit);
      if (!found)
      {
        found = GameUtil.intersectSegments(view[0], view[3], view[2], view[3], fromX, fromY, itemX, itemY, hit);
      }
      if (!found)
      {
        found = GameUtil.intersectSegments(view[0], view[1], view[0], view[3], fromX, fromY, itemX, itemY, hit);
      }
      if (!found)
      {
        found = GameUtil.intersectSegments(view[2], view[1], view[2], view[3], fromX, fromY, itemX, itemY, hit);
      }
      if (!found)
      {
        hit = null;
      }
      // With no crossing point, the list is cleared and drawing stops.
      if (hit == null)
      {
        collectedItems.removeAllElements();
        break;
      }
      int frame = Engine.frameCounter % Engine.getAnimFrameCount(Engine.sprites[49], 0);
      int frameIndex = Engine.getFrameAt(Engine.sprites[49], 0, frame);
      int module = readFrameByte(Engine.sprites[49], 0, frameIndex);
      GameUtil.drawLayerClipped(Engine.sprites[49], module, Engine.graphics, Engine.toScreenX(hit[0]), Engine.toScreenY(hit[1]), cos, sin, 13);
    }
    int count = collectedItems.size();
    // After drawing, any item to the left of the player clears the list.
    for (int i = 0; i < count; i++)
    {
      if (((Actor)collectedItems.elementAt(i)).posX < playerX)
      {
        collectedItems.removeAllElements();
        break;
      }
    }
  }

  // Fills rect with the frame bounds, mirrored vertically around posY
  private void computeBounds(int[] rect, int anim, int unused)
  {
    Engine.sprites[this.modelId].getAFrameRect(rect, anim, 0, this.posX, this.posY, 0);
    int top = rect[1];
    // Reflects the rectangle about posY: with posY 100 and y from 90 to 130, the result runs from
    // 70 to 110.
    rect[1] = this.posY - (rect[3] - this.posY);
    int y = this.posY;
    rect[3] = this.posY - top + y;
  }

  private void initStateArray(int size, int value)
  {
    // A reused state array must already have the requested size; the assertion message is empty.
    Engine.assertTrue(this.state == null || this.state.length == size, "");
    if (this.state == null)
    {
      this.state = new int[size];
    }
    for (int i = 0; i < size; i++)
    {
      this.state[i] = value;
    }
  }

  /**
   * Walks the parentTypes chain from type upward, so a type counts as each of its ancestors as
   * well as itself.
   */
  public static boolean isTypeOf(int type, int baseType)
  {
    for (int n = type; n >= 0; n = parentTypes[n])
    {
      if (n == baseType) {
        return true;
      }
    }

    return false;
  }

  private void setSprite(int modelId, int animIndex)
  {
    this.modelId = modelId;
    this.animIndex = animIndex;
    this.dirty = true;
    Engine.loadResource(1, this.modelId);
  }

  private void drawSpriteAt(int x, int y)
  {
    if ((this.paletteIndex >= 0) && ((Engine.sprites[this.modelId].palettes == null) || (Engine.sprites[this.modelId].palettes[this.paletteIndex] == null)))
    {
      this.paletteIndex = -1;
    }
    int model = this.modelId;
    int anim = this.animIndex;
    if (Engine.graphics != null)
    {
      Engine.sprites[model].setBaseFrame(this.baseFrame);
      if (this.paletteIndex >= 0)
      {
        Engine.sprites[model].setPaletteIndex(this.paletteIndex);
      }
      else
      {
        Engine.sprites[model].setPaletteIndex(-1);
      }
      // Bit 1 flips x and bit 2 flips y.
      int flags = (this.flipX ? 1 : 0) | (this.flipY ? 2 : 0);
      // background layers are drawn through the tile renderer, relative to the scene origin
      if (this.layer <= 3)
      {
        Sprite sprite = Engine.sprites[model];
        int module = Engine.sprites[model].getAnimFrame(anim, this.subFrame);
        Sprite sprite2 = Engine.sprites[model];
        // Frame offsets are negated on flipped axes, so the frame mirrors about the actor's
        // position.
        int offsetX = sprite2.getAFrameX(this.subFrame + sprite2.animFrameStart[anim]);
        if (this.flipX)
        {
          offsetX = -offsetX;
        }
        Sprite sprite3 = Engine.sprites[model];
        int offsetY = sprite3.getAFrameY(this.subFrame + sprite3.animFrameStart[anim]);
        if (this.flipY)
        {
          offsetY = -offsetY;
        }
        Sprite sprite4 = Engine.sprites[model];
        // The low three bits of the frame's transform are remapped through the flip tables; bit 8
        // is kept.
        int transform = sprite4.aframeFlags[sprite4.animFrameStart[anim] + this.subFrame] & 0xf;
        if ((flags & 1) != 0)
        {
          transform = transform & ~7 | Sprite.FLIP_X_TRANSFORM[transform & 7];
        }
        if ((flags & 2) != 0)
        {
          transform = transform & ~7 | Sprite.FLIP_Y_TRANSFORM[transform & 7];
        }
        int finalTransform = (flags & 4) != 0 ? transform & ~7 | Sprite.ROTATE_TRANSFORM[transform & 7] : transform;
        Renderer.drawModule(0, sprite, module, offsetX + (this.posX - sceneOriginX), offsetY + (sceneOriginY - this.posY), finalTransform, false);
      }
      else
      {
        // Layers above 3 draw straight to the screen at x and y.
        Engine.sprites[model].drawFrameAt(Engine.graphics, anim, this.subFrame, x, y, flags);
      }
    }
  }

  /**
   * Raises or lowers the type 18 actors named by params[5] and params[6]: animIndex 4 or 5 becomes
   * 5 when raised and 4 when lowered.
   */
  private void setLinkedState(boolean raised)
  {
    short first = this.params[5];
    if ((Engine.actors[first] != null) && (Engine.actors[first].type == 18))
    {
      int anim = raised ? (Engine.actors[first].animIndex / 2 << 1) + 1 : Engine.actors[first].animIndex / 2 << 1;
      Engine.actors[first].playAnim(anim);
    }
    short second = this.params[6];
    if ((Engine.actors[second] != null) && (Engine.actors[second].type == 18))
    {
      int anim = raised ? (Engine.actors[second].animIndex / 2 << 1) + 1 : Engine.actors[second].animIndex / 2 << 1;
      Engine.actors[second].playAnim(anim);
    }
  }

  private void drawOffset(int dx, int dy)
  {
    if ((this.alpha != 0) && (this.modelId >= 0))
    {
      drawSpriteAt(this.posX - Engine.cameraX + dx, 480 - (this.posY - Engine.cameraY) + dy);
    }
  }

  /**
   * Routes an event to the step in actionId; ids without a case ignore it.
   */
  private void dispatchAction(int action, int event)
  {
    switch (action)
    {
    case 0:
      updateIdleState(event);
      break;
    case 1:
      updateRiseState(event);
      break;
    case 2:
      updateRaisedState(event);
      break;
    case 3:
      updateLowerState(event);
      break;
    case 4:
      updateRestState(event);
      break;
    case 5:
      updateOpenState(event);
      break;
    case 6:
      updateOpenedState(event);
      break;
    case 7:
      updateClosedState(event);
      break;
    case 8:
      updateTriggerState(event);
      break;
    case 9:
      updateMotorOffState(event);
      break;
    case 10:
      updateMotorOnState(event);
      break;
    case 11:
      updateTimedState(event);
      break;
    case 12:
      updateToggleState(event);
      break;
    case 13:
      updateMenuState(event);
      break;
    case 14:
      updateTimedDone(event);
      break;
    case 15:
      updateToggleReward(event);
      break;
    case 16:
      updateTimedStop(event);
      break;
    case 17:
      updateAttackState(event);
      break;
    case 18:
      updateCountdownState(event);
      break;
    case 19:
      updateRepeatState(event);
      break;
    default:
      break;
    }
  }

  /**
   * Types without a case ignore every event.
   */
  private void dispatchToBehavior(int type, int event)
  {
    switch (type)
    {
    case 13:
      updateAimShot(event);
      break;
    case 14:
      updateSkillShot(event);
      break;
    case 18:
      updateLinkState(event);
      break;
    case 20:
      updateBeamState(event);
      break;
    case 21:
      updateDrawState(event);
      break;
    case 22:
      updateSwingState(event);
      break;
    case 23:
      updateBounceState(event);
      break;
    case 28:
      updateRenderState(event);
      break;
    case 35:
      updateBurstState(event);
      break;
    case 38:
      updateTouchState(event);
      break;
    case 40:
      updatePickupState(event);
      break;
    case 41:
      updateExitState(event);
      break;
    case 42:
      updateHoverState(event);
      break;
    case 44:
      updateDoorState(event);
      break;
    case 46:
      updateTurretState(event);
      break;
    case 47:
      updateLaserState(event);
      break;
    case 48:
      updateToggleSwitch(event);
      break;
    case 49:
      updateBreakableState(event);
      break;
    case 50:
      updateTalkState(event);
      break;
    case 52:
      updateTrapState(event);
      break;
    case 54:
      updateHitState(event);
      break;
    case 55:
      updateBumperState(event);
      break;
    case 56:
      updateCollectibleState(type, event);
      break;
    case 57:
      updateAimState(event);
      break;
    case 60:
      updateDashState(event);
      break;
    case 61:
      updateSleepState(event);
      break;
    case 78:
      updateHighlightState(event);
      break;
    case 79:
      updateSceneState(event);
      break;
    case 81:
      updateMoveState(event);
      break;
    case 82:
      updateMenuLabelState(event);
      break;
    case 91:
      updateFadeState(event);
      break;
    case 92:
      updateCaptureState(event);
      break;
    case 93:
      updateScatterState(event);
      break;
    case 94:
      updateScaleState(event);
      break;
    default:
      break;
    }
  }

  private static Bitmap2 getShape(int spriteIndex, int frame)
  {
    Integer localInteger = new Integer(spriteIndex << 8 | frame);
    return (Bitmap2)shapeCache.get(localInteger);
  }

  /**
   * Type 56 collects itself when its awake body's box comes into view with params[13] set: event 4
   * queues its owner for respawnCollected and sets state[0], and event 7 then sets isVisible.
   * Event 8 consumes it with an effect, and event 9 restores it.
   */
  private void updateCollectibleState(int type, int event)
  {
    if (event == 0)
    {
      setSprite(this.params[9], this.params[10]);
      initStateArray(1, 0);
    }
    if ((event == 2) && (this.params[13] == 1))
    {
      if ((this.owner == null) || (((BodyOwner)this.owner).body.sleepState != 0))
      {
        return;
      }
      Engine.getViewRect(screenRect);
      shortRect[0] = ((short)(this.posX - this.params[5] / 2));
      shortRect[2] = ((short)(this.posX + this.params[5] / 2));
      shortRect[1] = ((short)(this.posY - this.params[6] / 2));
      shortRect[3] = ((short)(this.posY + this.params[6] / 2));
      if (GameUtil.rectOverlapsShorts(screenRect, shortRect)) {
        dispatchToBehavior(type, 4);
      }
    }

    if (event == 3)
    {
      if (this.owner == null)
      {
        return;
      }
      Engine.worldToScreen(((BodyOwner)this.owner).body.getPosition());
      int x = Engine.screenX + this.params[11];
      int y = Engine.screenY - this.params[12];
      // An awake body plays animation animIndex + 1 by frameCounter; a sleeping one shows frame 0
      // of animIndex.
      if (((BodyOwner)this.owner).body.sleepState == 0)
      {
        Engine.drawAnimFrame(this.modelId, this.animIndex + 1, Engine.frameCounter, x, y, 0);
      }
      else
      {
        Engine.drawAnimFrame(this.modelId, this.animIndex, 0L, x, y, 0);
      }
    }
    if (event == 4)
    {
      collectedOwners.addElement(this.owner);
      this.state[0] = 1;
    }
    if ((event == 7) && (this.state[0] == 1))
    {
      this.isVisible = true;
      this.state[0] = 0;
    }
    if (event == 8)
    {
      this.isAlive = false;
      this.ticking = false;
      this.isVisible = true;
      this.destroyed = true;

      Engine.worldToPixels(((BodyOwner)this.owner).body.getPosition());

      spawnEffect(Engine.pixelX, Engine.pixelY, 6, this.modelId, this.animIndex + 2);
      Engine.playSound(24);
      if ((Engine.gameState == 27) && (
        (Engine.touchedOwner.body == Engine.level.hitBody) || (Engine.touchedOwner.body == Engine.level.cursorBody))) {
        Engine.tryAdvanceTutorial();
      }
    }
    if (event == 9)
    {
      this.isAlive = true;
      this.ticking = true;
      this.isVisible = false;
      this.destroyed = false;
      this.state[0] = 0;
    }
  }

  public final void handleEvent(int event)
  {
    // Draw events reach the behavior only while ticking. actionTime counts event 2 after the
    // behavior has run.
    if ((event != 3) || this.ticking)
    {
      dispatchToBehavior(this.type, event);
      if (event == 2)
      {
        this.actionTime++;
      }
    }
  }

  /**
   * Runs exit (1) on the old step and entry (0) on the new one, then zeroes actionTime, so a
   * caller can override actionTime afterwards. Switching to the current step does nothing.
   */
  public final void switchAction(int actionId)
  {
    if (this.actionId != actionId)
    {
      if (this.actionId >= 0)
      {
        dispatchAction(this.actionId, 1);
      }
      this.actionId = actionId;
      dispatchAction(this.actionId, 0);
      this.actionTime = 0;
    }
  }

  /**
   * fixedBounds, when set, is returned in place of the argument, so callers must use the return
   * value. Type 19 actors without an owner use a square of max(params[5], params[6]), widened to
   * at least 1600 when params[8] is 1; with a body they use 2400 around it; all others use 400 by
   * 240 around home. Values are cast to short.
   */
  public final short[] getBounds(short[] bounds)
  {
    if (this.fixedBounds != null)
    {
      bounds = this.fixedBounds;
    }
    else
    {
      if (this.owner == null)
      {
        if (isTypeOf(this.type, 19))
        {
          int max = Math.max(this.params[5], this.params[6]);
          if (this.params[8] == 1)
          {
            int max1 = Math.max(Math.max(max, 1600), 720);
            bounds[0] = (short)(this.homeX - max1);
            bounds[2] = (short)(this.homeX + max1);
            bounds[1] = (short)(this.homeY - max1);
            bounds[3] = (short)(max1 + this.homeY);
            return bounds;
          }
          bounds[0] = (short)(this.homeX - max);
          bounds[2] = (short)(this.homeX + max);
          bounds[1] = (short)(this.homeY - max);
          bounds[3] = (short)(max + this.homeY);
          return bounds;
        }
      }
      else if (isTypeOf(this.type, 19))
      {
        Body body = null;
        if (this.owner instanceof Body)
        {
          body = (Body)this.owner;
        }
        else if (this.owner instanceof BodyOwner)
        {
          body = ((BodyOwner)this.owner).body;
        }
        if (body == null)
        {
          bounds[0] = (short)(this.homeX - 400);
          bounds[2] = (short)(this.homeX + 400);
          bounds[1] = (short)(this.homeY - 240);
          bounds[3] = (short)(this.homeY + 240);
          return bounds;
        }
        body.getPositionInto(tmpVec);
        Engine.worldToPixels(tmpVec);
        bounds[0] = (short)(Engine.pixelX - 2400);
        bounds[2] = (short)(Engine.pixelX + 2400);
        bounds[1] = (short)(Engine.pixelY - 2400);
        bounds[3] = (short)(Engine.pixelY + 2400);
        return bounds;
      }
      bounds[0] = (short)(this.homeX - 400);
      bounds[2] = (short)(this.homeX + 400);
      bounds[1] = (short)(this.homeY - 240);
      bounds[3] = (short)(this.homeY + 240);
    }
    return bounds;
  }

  /**
   * Each matching family check overwrites fixedBounds, so a type in several families keeps the
   * last.
   */
  public final void computeFixedBounds()
  {
    if (isTypeOf(this.type, 9))
    {
      this.fixedBounds = new short[4];
      if (this.params[8] == 1)
      {
        this.fixedBounds[0] = (short)(this.homeX - 1600);
        this.fixedBounds[2] = (short)(this.homeX + 1600);
        this.fixedBounds[1] = (short)(this.homeY - 720);
        this.fixedBounds[3] = (short)(this.homeY + 720);
        return;
      }
      short width = this.params[5];
      short height = this.params[6];
      float angle = this.params[7] * MathUtil.pi() / 180.0F;
      float cos = MathUtil.cos(angle);
      float sin = MathUtil.sin(angle);
      this.fixedBounds[0] = 32767;
      this.fixedBounds[2] = -32768;
      this.fixedBounds[1] = 32767;
      this.fixedBounds[3] = -32768;
      // Rotates the four corners by params[7] degrees and keeps the extremes: 100 by 50 at 90
      // degrees turns (-50, -25) into (25, -50), for x from -25 to 25 and y from -50 to 50.
      int[] corners = {-width / 2, -height / 2, width / 2, -height / 2, width / 2, height / 2, -width / 2, height / 2};
      for (int i = 0; i < 4; i++)
      {
        int cornerX = corners[i << 1];
        int cornerY = corners[(i << 1) + 1];
        float f1 = MathUtil.floatToInt(cornerX * cos - cornerY * sin);
        float f2 = MathUtil.floatToInt(cornerX * sin + cornerY * cos);
        this.fixedBounds[0] = (short)Math.min(this.fixedBounds[0], (int)f1 + this.homeX);
        this.fixedBounds[2] = (short)Math.max(this.fixedBounds[2], (int)f1 + this.homeX);
        this.fixedBounds[1] = (short)Math.min(this.fixedBounds[1], (int)f2 + this.homeY);
        this.fixedBounds[3] = (short)Math.max(this.fixedBounds[3], (int)f2 + this.homeY);
      }
    }
    if (isTypeOf(this.type, 24))
    {
      this.fixedBounds = new short[4];
      this.fixedBounds[0] = 32767;
      this.fixedBounds[2] = -32768;
      this.fixedBounds[1] = 32767;
      this.fixedBounds[3] = -32768;
      // params[5] points follow from params[6] as x, y pairs relative to home.
      for (int i = 0; i < this.params[5]; i++)
      {
        int pointX = this.homeX + this.params[(i << 1) + 6];
        int pointY = this.homeY + this.params[(i << 1) + 6 + 1];
        this.fixedBounds[0] = (short)Math.min(this.fixedBounds[0], pointX);
        this.fixedBounds[2] = (short)Math.max(this.fixedBounds[2], pointX);
        this.fixedBounds[1] = (short)Math.min(this.fixedBounds[1], pointY);
        this.fixedBounds[3] = (short)Math.max(this.fixedBounds[3], pointY);
      }
    }
    if (isTypeOf(this.type, 1))
    {
      this.fixedBounds = new short[4];
      short radius = this.params[5];
      this.fixedBounds[0] = (short)(this.homeX - radius);
      this.fixedBounds[2] = (short)(this.homeX + radius);
      this.fixedBounds[1] = (short)(this.homeY - radius);
      this.fixedBounds[3] = (short)(radius + this.homeY);
    }
    if (isTypeOf(this.type, 39))
    {
      this.fixedBounds = new short[4];
      int halfWidth = this.params[1] / 2;
      int halfHeight = this.params[2] / 2;
      this.fixedBounds[0] = (short)(this.homeX - halfWidth);
      this.fixedBounds[2] = (short)(halfWidth + this.homeX);
      this.fixedBounds[1] = (short)(this.homeY - halfHeight);
      this.fixedBounds[3] = (short)(halfHeight + this.homeY);
    }
    if (isTypeOf(this.type, 45))
    {
      this.fixedBounds = new short[4];
      int halfWidth = this.params[1] / 2;
      int halfHeight = this.params[2] / 2;
      this.fixedBounds[0] = (short)(this.homeX - halfWidth);
      this.fixedBounds[2] = (short)(halfWidth + this.homeX);
      this.fixedBounds[1] = (short)(this.homeY - halfHeight);
      this.fixedBounds[3] = (short)(halfHeight + this.homeY);
    }
    if (isTypeOf(this.type, 26))
    {
      this.fixedBounds = new short[4];
      short radius = this.params[4];
      this.fixedBounds[0] = (short)(this.homeX - radius);
      this.fixedBounds[2] = (short)(this.homeX + radius);
      this.fixedBounds[1] = (short)(this.homeY - radius);
      this.fixedBounds[3] = (short)(radius + this.homeY);
    }
  }

  /**
   * Decides whether a pooled actor is queued for drawing. The first group needs hitMode 1 or an
   * owner, the second group always passes, and the rest must lie within 1600 of the focus and
   * belong to family 58, family 45 or type 23, with their frame box overlapping the view widened
   * by 40.
   */
  public final boolean isHit()
  {
    boolean hit = false;
    if (this.ticking || this.isAlive)
    {
      switch (this.type)
      {
      case 13:
      case 14:
      case 18:
      case 20:
      case 21:
      case 22:
      case 35:
      case 42:
      case 46:
      case 56:
        if ((this.hitMode != 1) && (this.owner == null))
        {
          break;
        }
        hit = true;
        break;
      case 78:
      case 79:
      case 82:
      case 91:
      case 93:
      case 94:
        hit = true;
        break;
      default:
        if ((Math.abs(this.posX - Engine.focusX) <= 1600) && (Math.abs(this.posY - Engine.focusY) <= 1600))
        {
          boolean isFrame = isTypeOf(this.type, 45);
          if (!isTypeOf(this.type, 58) && !isFrame && (this.type != 23))
          {
            break;
          }
          int model = this.modelId;
          if ((model >= 0) && (this.animIndex >= 0) && ((model < 0) || (Engine.sprites[model] != null)))
          {
            int[] rect = Actor.boundsRect;
            int frame = this.animFrame;
            int flags;
            if (this.flipX)
            {
              flags = 1;
            }
            else
            {
              flags = 0;
            }
            int allFlags = this.flipY ? flags | 2 : flags;
            Engine.sprites[this.modelId].getAFrameRect(rect, this.animIndex, frame, this.posX, this.posY, allFlags);
            int top = rect[1];
            rect[1] = this.posY - (rect[3] - this.posY);
            int y = this.posY;
            rect[3] = this.posY - top + y;
            int[] view = Actor.viewRect;
            System.arraycopy(Actor.screenRect, 0, view, 0, 4);
            view[0] -= 40;
            view[1] -= 40;
            view[2] += 40;
            view[3] += 40;
            hit = GameUtil.rectsIntersect(Actor.boundsRect, view);
          }
        }
        break;
      }
    }
    return hit;
  }

  /**
   * Updates at most one frame per call. An animTime of 120 gives step 2, clamped to the frame
   * count before the lookup, and animTime then grows by at least 50. Past the end, a looping
   * animation returns to frame 0 and time 0, while a one-shot one holds its last frame; both set
   * animFinished.
   */
  public final void updateAnimation()
  {
    if ((this.modelId >= 0) && (Engine.sprites[this.modelId] != null) && this.dirty)
    {
      int model = this.modelId;
      int anim = this.animIndex;
      this.subFrame = this.animFrame;
      this.animFinished = false;
      int lastFrame = Engine.getAnimFrameCount(Engine.sprites[model], anim);
      int step = this.animTime / 50;
      int clamped = step <= lastFrame ? step : lastFrame;
      this.animFrame = Engine.getFrameAt(Engine.sprites[model], anim, clamped);
      this.animTime += Math.max(Engine.frameDelta, 50);
      int length = Engine.sprites[model].getAnimFrameCount(anim);
      if (this.animFrame >= length)
      {
        if (this.loopAnim)
        {
          length = 0;
        }
        else
        {
          length--;
        }
        this.animFrame = length;
        if (this.loopAnim)
        {
          this.animTime = 0;
        }
        this.animFinished = true;
      }
    }
  }

  /**
   * Unlike setAnimation, this also switches models and leaves loopAnim and dirty unchanged.
   */
  public final void setAnimationIfChanged(int modelId, int animIndex)
  {
    if ((animIndex != this.animIndex) || (this.modelId != modelId))
    {
      this.modelId = modelId;
      this.animIndex = animIndex;
      this.animFrame = 0;
      this.animTime = 0;
      this.subFrame = 0;
      this.animFinished = false;
    }
  }

  public final void markOwnerBody(boolean unused)
  {
    // Sets flag bit 8 only when the owner is a Body, not a BodyOwner.
    if ((this.owner != null) && (this.owner instanceof Body))
    {
      ((Body)this.owner).flags |= 8;
    }
  }
}
