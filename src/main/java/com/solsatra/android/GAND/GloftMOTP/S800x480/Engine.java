package com.solsatra.android.GAND.GloftMOTP.S800x480;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.b.q;
import javax.microedition.rms.RecordStore;

/**
 * The main game class: the canvas the game shows on, and the game on it. A frame runs every 50 ms
 * while the canvas is shown: input, the rig's controls, a physics step, the actors' ticks and
 * contacts, the camera, then the level, the rig and the HUD drawn into an 800x480 picture.
 * Levels (assets level<n>, the rig in assets rig) are lists of actors; sprites are assets 1/<id>.
 * The level starts in state 29 (the rig shown for set-up); a key or touch starts play (27);
 * reaching the exit sets 41. World units are 36 level pixels; level y grows upward.
 */
public class Engine extends GLLib implements Runnable, ContactListener
{
	static final int screenWidth = 800;
	static final int screenHeight = 480;
	static final int angleFull = 8192;
	static final int angleQuarter = 2048;
	static final int fixedScale = 8192;
	static final int[] cosTable = new int[angleFull];
	static Actor[] actors;
	static Sprite[] sprites = new Sprite[128];
	static Sprite[] tileSprites = new Sprite[16];
	static Vector[] layers = new Vector[8];
	static GameLevel level;
	static Renderer renderer;
	static PhysicsWorld world;
	static BodyOwner touchedOwner = new BodyOwner(null);
	static int[][] tileSetInfo = new int[44][];
	static byte[][] tileMaps = new byte[44][];
	static byte[][] tileFlags = new byte[44][];
	static short[] dialogScript;
	static byte[] scriptFlags = new byte[256];
	static int[] levelGoals = new int[10];
	static int[] tuning = {100, 100, 100, 100, 100, 100};
	static int[] rgbBuffer;
	static int[] keyHeld = new int[41];
	static Bitmap2 backBuffer;
	static int gameState;
	static int levelIndex;
	static int worldIndex;
	static int cameraX;
	static int cameraY;
	static int screenX;
	static int screenY;
	static int pixelX;
	static int pixelY;
	static int drawOriginX;
	static int drawOriginY;
	static int shakeTimer;
	static int prevEnergy;
	static int energyHud;
	static int score;
	static int frameCounter;
	static int keySet;
	static int activeKey = -1;
	static int pendingState = -1;
	static int gameMode;
	static int focusX;
	static int focusY;
	static int scrollX;
	static int scrollY;
	static int initialSeed;
	static int currentSeed;
	static int menuSelection;
	static int bonusCount;
	static int switchCount;
	static int cameraTargetX;
	static int cameraTargetY;
	static int cameraSpeed;
	static int launchTimer;
	static int dialogMode;
	static int toolIndex;
	static int toolState;
	static int pendingEffect;
	static long completedMask;
	static long elapsedMs;
	static long frameDelta = 50;
	static boolean batchMode;
	static boolean dialogRequested;
	static boolean idleRequested;
	static boolean levelEndFlag;
	static boolean menuFlag;
	static boolean paramsActive;
	static boolean paused;
	static boolean pendingEffectSet;
	static boolean restartPending;
	static boolean scriptEnded;
	static boolean tilesReady;
	private static Context context;
	private static MediaPlayer player;
	private static boolean heldForAds;
	private static BroadPhase broadPhase;
	private static final TimeStep timeStep = new TimeStep();
	private static final Vec2 gravity = new Vec2(0.0f, -10.0f);
	private static int startActor;
	private static int achievements;
	private static int scoreMode;
	private static boolean charging;
	private static int penaltyTimer;
	private static int shakeAmount;
	private static int shakeFrames;
	private static int overlayColor;
	private static int overlayTimer;
	private static int warningTimer;
	private static int messageTimer;
	private static String message;
	private static Hashtable strings;
	private static final String[] params = new String[4];
	private static long keysDown;
	private static long keysTapped;
	private static long keyBits;
	private static final int[][] pointers = new int[10][];
	private static final int[] rect = new int[4];
	private boolean running;
	// MIDP key codes and the game keys they press; digits press keys 0 to 9.
	private static final int[] KEYS = {-4, 37, -3, 38, -1, 35, -2, 36, -5, 5};
	// Touch areas: game key, x, y, width, height.
	private static final int[][] AREAS = {{1, 600, 280, 200, 200}, {2, 0, 280, 200, 200}, {3, 0, 80, 200, 200},
		{4, 600, 80, 200, 200}, {39, 300, 380, 100, 100}, {40, 400, 380, 100, 100}};

	static
	{
		for (int i = 0; i < angleFull; i++)
		{
			cosTable[i] = (int) Math.round(Math.cos(i * 2 * Math.PI / angleFull) * fixedScale);
		}
		timeStep.dt = frameDelta / 1000.0f;
		timeStep.invDt = 1.0f / timeStep.dt;
		timeStep.iterations = 10;
	}

	public Engine(Context context)
	{
		super(context);
		Engine.context = context.getApplicationContext();
		backBuffer = Bitmap2.createImage(screenWidth, screenHeight);
		graphics = backBuffer.getGraphics();
		renderer = new Renderer();
		for (int i = 0; i < layers.length; i++)
		{
			layers[i] = new Vector();
		}
		effectsEnabled = true;
		level = null;
		keysDown = keysTapped = 0;
		Arrays.fill(pointers, null);
		Arrays.fill(keyHeld, 0);
		// The saved privacy answer (OF_PP.bin) is read once and its age handed to the ads
		PrivacyPolicyManager.getInstance();
	}

	protected void paint(q g)
	{
		g.drawImage(backBuffer.image, 0, 0, 20);
	}

	protected void showNotify()
	{
		running = true;
		view.removeCallbacks(this);
		view.post(this);
	}

	protected void hideNotify()
	{
		running = false;
		view.removeCallbacks(this);
		stopAllSound();
	}

	/** One frame; while the canvas is shown the next follows frameDelta ms later. */
	public void run()
	{
		if (level == null)
		{
			loadLevel(levelIndex);
		}
		beginFrame();
		if (gameState == 29 && keyBits != 0)
		{
			GameLevel.applyPoseFlags();
			level.startLevel();
			gameState = 27;
		}
		else if (gameState == 27)
		{
			play();
		}
		draw();
		endFrame();
		frameCounter++;
		repaint();
		if (running)
		{
			view.postDelayed(this, frameDelta);
		}
	}

	/** Loads level index and its rig, sets the rig on the start and shows it for set-up. */
	static void loadLevel(int index)
	{
		levelIndex = index;
		bonusCount = switchCount = score = 0;
		loadProgress();
		world = new PhysicsWorld(64, 256, 32, (ContactListener) canvas);
		broadPhase = new BroadPhase();
		Actor.initPool();
		Actor.highlightedActorId = -1;
		GameLevel.allowShoot = false;
		try
		{
			for (String name : context.getAssets().list("1"))
			{
				loadResource(1, Integer.parseInt(name));
			}
		}
		catch (IOException e)
		{
			log("no sprites: " + e);
		}
		GameUtil.setBuffer(readAsset("level" + index));
		startActor = GameUtil.readShortLE();
		for (int i = 0; i < levelGoals.length; i++)
		{
			levelGoals[i] = GameUtil.readShortLE();
		}
		actors = readActors();
		GameUtil.setBuffer(readAsset("rig"));
		Actor[] rig = readActors();
		for (int i = 0; i < actors.length; i++)
		{
			Actor a = actors[i];
			a.spriteId = i;
			a.homeX = a.posX;
			a.homeY = a.posY;
			a.computeFixedBounds();
			Body body = makeBody(a, a.posX, a.posY);
			if (body != null)
			{
				a.owner = new BodyOwner(body);
			}
			a.handleEvent(0);
		}
		Actor.lastActivatedActorId = startActor;
		level = new GameLevel();
		level.setActors(rig);
		GameLevel.reset();
		respawn(true);
		gameState = 29;
	}

	// Each actor: type, model, x, y, layer, flip bits, target, link, parameter count, parameters.
	private static Actor[] readActors()
	{
		Actor[] list = new Actor[GameUtil.readShortLE()];
		for (int i = 0; i < list.length; i++)
		{
			Actor a = list[i] = new Actor();
			a.type = GameUtil.readShortLE();
			a.modelId = GameUtil.readShortLE();
			a.posX = GameUtil.readShortLE();
			a.posY = GameUtil.readShortLE();
			a.layer = GameUtil.readShortLE();
			int flip = GameUtil.readShortLE();
			a.flipX = (flip & 1) != 0;
			a.flipY = (flip & 2) != 0;
			a.targetIndex = (short) GameUtil.readShortLE();
			a.linkIndex = (short) GameUtil.readShortLE();
			a.params = new short[GameUtil.readShortLE()];
			for (int j = 0; j < a.params.length; j++)
			{
				a.params[j] = (short) GameUtil.readShortLE();
			}
			a.isAlive = true;
			a.ticking = true;
		}
		return list;
	}

	private void play()
	{
		if (launchTimer > 0)
		{
			launchTimer--;
		}
		if (penaltyTimer > 0)
		{
			penaltyTimer--;
		}
		level.tick();
		level.updateSlideLimits();
		broadPhase.collide(world);
		world.step(timeStep, gravity, true, true);
		for (int i = 0; i < actors.length; i++)
		{
			if (actors[i].ticking)
			{
				actors[i].handleEvent(2);
			}
		}
		if (shakeFrames > 0)
		{
			shakeFrames--;
			scrollX = GameUtil.randomRange(-shakeAmount, shakeAmount);
			scrollY = GameUtil.randomRange(-shakeAmount, shakeAmount);
		}
		else
		{
			scrollX = scrollY = 0;
		}
		level.followCamera();
		worldToPixels(((Body) level.player.owner).getPosition());
		focusX = pixelX;
		focusY = pixelY;
		if (pixelY < -screenHeight)
		{
			respawn(false);
		}
		if (levelEndFlag)
		{
			levelEndFlag = false;
			setGameState(41);
		}
	}

	/** Puts the rig back on the last checkpoint; a restart also brings back what was used. */
	static void respawn(boolean restart)
	{
		restartPending = restart;
		if (restart)
		{
			Actor.lastActivatedActorId = startActor;
		}
		for (int i = 0; i < actors.length; i++)
		{
			actors[i].handleEvent(9);
		}
		restartPending = false;
		level.startLevel();
	}

	private void draw()
	{
		q g = graphics;
		g.setClip(0, 0, screenWidth, screenHeight);
		g.gh(0x7090D0);
		g.s(0, 0, screenWidth, screenHeight);
		getViewRect(rect);
		cameraX = rect[0];
		cameraY = rect[1];
		for (int i = 0; i < layers.length; i++)
		{
			layers[i].removeAllElements();
		}
		// The set-up screen (29) shows the rig alone.
		for (int i = 0; i < actors.length && gameState != 29; i++)
		{
			getViewRect(Actor.screenRect);
			if (actors[i].isHit())
			{
				layers[actors[i].layer].addElement(actors[i]);
			}
		}
		if (gameState != 29)
		{
			Actor.updatePool();
		}
		for (int i = 0; i < layers.length; i++)
		{
			if (i == 5)
			{
				if (gameState == 29)
				{
					level.previewFrame(screenWidth / 2, 0);
				}
				else
				{
					level.updateFrame();
				}
			}
			for (int j = 0; j < layers[i].size(); j++)
			{
				Actor a = (Actor) layers[i].elementAt(j);
				if (a.spriteId >= 10000 && gameState == 27)
				{
					a.handleEvent(2);
				}
				a.updateAnimation();
				a.handleEvent(3);
			}
		}
		Actor.drawItemIndicators();
		g.setClip(0, 0, screenWidth, screenHeight);
		energyHud += Integer.signum(GameLevel.energy - energyHud);
		g.gh(0x202020);
		g.s(18, 18, 204, 16);
		g.gh(warningTimer > 0 && frameCounter % 4 < 2 ? 0xFF4040 : 0x40E040);
		g.s(20, 20, Math.max(0, Math.min(100, energyHud)) * 2, 12);
		g.gh(0xFFFFFF);
		if (scoreMode == 0)
		{
			g.drawString(String.valueOf(score), 780, 20, 24);
		}
		if (messageTimer > 0)
		{
			g.drawString(message, screenWidth / 2, 120, 17);
			messageTimer--;
		}
		if (warningTimer > 0)
		{
			warningTimer--;
		}
		if (overlayTimer > 0)
		{
			int[] row = new int[screenWidth];
			Arrays.fill(row, overlayColor | overlayTimer * 20 << 24);
			g.drawRGB(row, 0, 0, 0, 0, screenWidth, screenHeight, true);
			overlayTimer--;
		}
	}

	/** Body for an actor at level pixels (x, y), or null for actors without one. */
	private static Body makeBody(Actor a, int x, int y)
	{
		FixtureDef def = new FixtureDef();
		short[] p = a.params;
		if (a.type == 28)
		{
			// Rig parts: radius, or width and height; density in mass a square unit (the masses the
			// rig's torques and pushes are sized for); friction in percent; category.
			setShape(def, p[0], p[1], 0.0f);
			def.density = p[2];
			def.friction = p[3] / 100.0f;
			def.categoryBits = p[8];
			def.groupIndex = -1;
		}
		else if (Actor.isTypeOf(a.type, 39))
		{
			// Triggers: only the rig's category 1 parts (the machine) set them off.
			setShape(def, p[1], p[2], 0.0f);
			def.isSensor = true;
			def.maskBits = 1;
		}
		else if (Actor.isTypeOf(a.type, 1))
		{
			setShape(def, p[5], 0, 0.0f);
		}
		else if (Actor.isTypeOf(a.type, 26))
		{
			setShape(def, p[4], 0, 0.0f);
		}
		else if (Actor.isTypeOf(a.type, 9))
		{
			// The box is turned by params[7] degrees on an unturned body: the drawing adds params[7] to the body's angle.
			setShape(def, p[5], p[6], p[7] * MathUtil.pi() / 180.0f);
			def.isSensor = Actor.isTypeOf(a.type, 19);
			def.friction = 0.9f;
		}
		else
		{
			return null;
		}
		Body body = new Body(new Vec2(x / 36.0f, y / 36.0f), 0.0f);
		body.addFixture(def).userData = a;
		body.userData = a;
		world.addBody(body);
		return body;
	}

	// A circle of radius w, or a w x h box; level pixels.
	private static void setShape(FixtureDef def, int w, int h, float angle)
	{
		if (h == 0)
		{
			def.type = 2;
			def.radius = w / 36.0f;
			return;
		}
		def.type = 3;
		float x = w / 72.0f;
		float y = h / 72.0f;
		def.vertices = new Vec2[] {new Vec2(-x, -y), new Vec2(x, -y), new Vec2(x, y), new Vec2(-x, y)};
		Mat22 turn = new Mat22();
		turn.set(angle);
		for (Vec2 v : def.vertices)
		{
			Transform.mul(v, turn, v);
		}
	}

	/** Gives a rig actor its body, placed relative to the rig origin (x, y). */
	static void bindSlot(Actor[] list, Actor a, int x, int y)
	{
		a.owner = makeBody(a, x + a.posX, y + a.posY);
	}

	/**
	 * Joins the bodies of the actors targetIndex and linkIndex with a revolute joint at the actor;
	 * params: lower and upper angle in degrees, limit on, motor on.
	 */
	static void bindSlider(Actor[] list, Actor a, int x, int y)
	{
		releaseActor(a);
		SliderDef def = new SliderDef();
		def.bodyA = (Body) list[a.targetIndex].owner;
		def.bodyB = (Body) list[a.linkIndex].owner;
		Vec2 anchor = new Vec2((x + a.posX) / 36.0f, (y + a.posY) / 36.0f);
		Transform.mulT(def.localAnchorA, def.bodyA.transform, anchor);
		Transform.mulT(def.localAnchorB, def.bodyB.transform, anchor);
		def.referenceAngle = def.bodyB.transform.angle - def.bodyA.transform.angle;
		def.lowerLimit = a.params[0] * MathUtil.pi() / 180.0f;
		def.upperLimit = a.params[1] * MathUtil.pi() / 180.0f;
		def.enableLimit = a.params[2] != 0;
		def.enableMotor = a.params[3] != 0;
		Slider joint = new Slider(def);
		world.addJoint(joint);
		a.owner = joint;
	}

	/**
	 * Joins the bodies of the actors targetIndex and linkIndex with a line joint at the actor;
	 * params: axis angle in degrees, lower and upper travel in level pixels, limit on, motor on.
	 */
	static void bindPanel(Actor[] list, Actor a, int x, int y)
	{
		releaseActor(a);
		RevoluteJointDef def = new RevoluteJointDef();
		def.bodyA = (Body) list[a.targetIndex].owner;
		def.bodyB = (Body) list[a.linkIndex].owner;
		Vec2 anchor = new Vec2((x + a.posX) / 36.0f, (y + a.posY) / 36.0f);
		Transform.mulT(def.bodyAAnchor, def.bodyA.transform, anchor);
		Transform.mulT(def.bodyBAnchor, def.bodyB.transform, anchor);
		float angle = a.params[0] * MathUtil.pi() / 180.0f;
		def.axis.set(MathUtil.cos(angle), MathUtil.sin(angle));
		def.refAngle = def.bodyB.transform.angle - def.bodyA.transform.angle;
		def.lowerLimit = a.params[1] / 36.0f;
		def.upperLimit = a.params[2] / 36.0f;
		def.enableLimit = a.params[3] != 0;
		def.enableMotor = a.params[4] != 0;
		RevoluteJoint joint = new RevoluteJoint(def);
		world.addJoint(joint);
		a.owner = joint;
	}

	/** Takes the actor's body or joint out of the world. */
	static void releaseActor(Actor a)
	{
		if (a.owner instanceof Body)
		{
			world.removeBody((Body) a.owner);
		}
		else if (a.owner instanceof Joint)
		{
			world.removeJoint((Joint) a.owner);
		}
		a.owner = null;
	}

	/** Puts the actor's body back where the actor starts, at rest. */
	static void refreshActor(Actor a)
	{
		if (a.owner instanceof BodyOwner)
		{
			Body body = ((BodyOwner) a.owner).body;
			body.setPosition(new Vec2(a.homeX / 36.0f, a.homeY / 36.0f), body.transform.angle);
			body.clearVelocity();
		}
	}

	static void updateActorSlot(Actor[] list, Actor a)
	{
		list[a.spriteId] = a;
	}

	/** The contact's fixtures each touch the other's actor (event 8), the toucher in touchedOwner. */
	public void onContact(ContactPair pair)
	{
		touch(pair.shapeA, pair.shapeB);
		touch(pair.shapeB, pair.shapeA);
	}

	private static void touch(Fixture by, Fixture it)
	{
		if (it.userData instanceof Actor)
		{
			touchedOwner.body = by.body;
			((Actor) it.userData).handleEvent(8);
		}
	}

	/** Loads sprite id (pack 1), tile map id (pack 8) or tile sprite id (pack 17) once. */
	static void loadResource(int pack, int id)
	{
		if (pack == 1 && sprites[id] == null)
		{
			sprites[id] = readSprite("1/" + id);
		}
		else if (pack == 17 && tileSprites[id] == null)
		{
			tileSprites[id] = readSprite("17/" + id);
		}
		else if (pack == 8 && tileMaps[id] == null)
		{
			// Five shorts (id, columns, rows, tile width, tile height), the map, then its flags.
			GameUtil.setBuffer(readAsset("8/" + id));
			int[] info = tileSetInfo[id] = new int[5];
			for (int i = 0; i < 5; i++)
			{
				info[i] = GameUtil.readShortLE();
			}
			tileMaps[id] = new byte[info[1] * info[2]];
			tileFlags[id] = new byte[info[1] * info[2]];
			for (int i = 0; i < tileMaps[id].length * 2; i++)
			{
				(i < tileMaps[id].length ? tileMaps[id] : tileFlags[id])[i % tileMaps[id].length] = (byte) GameUtil.readByte();
			}
		}
	}

	private static Sprite readSprite(String path)
	{
		byte[] data = readAsset(path);
		if (data == null)
		{
			return null;
		}
		Sprite sprite = new Sprite();
		sprite.loadSprite(data, 0);
		return sprite;
	}

	private static byte[] readAsset(String path)
	{
		try (InputStream in = context.getAssets().open(path))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			log("missing asset " + path);
			return null;
		}
	}

	/**
	 * The cosine of angle (8192ths of a turn) at 8192 scale, whatever the name: the callers take
	 * fixedSin(angleQuarter - a) as the sine, hand (sine, cosine) to GameUtil's rotated drawing and
	 * place polar offsets at (cos, sin) of the body's angle.
	 */
	static int fixedSin(int angle)
	{
		return cosTable[angle & (angleFull - 1)];
	}

	/** The angle of (x, y) from the x axis toward y, in 8192ths of a turn. */
	static int atan2(int x, int y)
	{
		return (int) Math.round(Math.atan2(y, x) * angleFull / (2 * Math.PI)) & (angleFull - 1);
	}

	static int isqrt(int n)
	{
		return (int) Math.sqrt(n);
	}

	/** A random number from low up to, not including, high. */
	static int randomBetween(int low, int high)
	{
		return GameUtil.randomRange(low, high - 1);
	}

	static void worldToPixels(Vec2 world)
	{
		pixelX = Math.round(world.x * 36.0f);
		pixelY = Math.round(world.y * 36.0f);
	}

	static void worldToScreen(Vec2 world)
	{
		Vec2 screen = renderer.view.worldToScreenPoint(world);
		screenX = Math.round(screen.x);
		screenY = Math.round(screen.y);
	}

	static void screenToWorld(int x, int y, Vec2 out)
	{
		out.copyFrom(renderer.view.screenToWorld(x, y));
	}

	/** The screen point rotated sprites turn around. */
	static void setPivot(Vec2 world)
	{
		worldToScreen(world);
		drawOriginX = screenX;
		drawOriginY = screenY;
	}

	static int toScreenX(int x)
	{
		return x - cameraX;
	}

	static int toScreenY(int y)
	{
		return screenHeight - (y - cameraY);
	}

	/** The level pixels the screen shows: left, bottom, right, top. */
	static void getViewRect(int[] rect)
	{
		Vec2 corner = renderer.view.screenToWorld(0, screenHeight);
		rect[0] = Math.round(corner.x * 36.0f);
		rect[1] = Math.round(corner.y * 36.0f);
		rect[2] = rect[0] + screenWidth;
		rect[3] = rect[1] + screenHeight;
	}

	/** An animation's length in steps: the sum of its frame times. */
	static int getAnimFrameCount(Sprite sprite, int anim)
	{
		int steps = 0;
		for (int i = 0; i < sprite.getAnimFrameCount(anim); i++)
		{
			steps += Math.max(1, sprite.getAFrameTime(anim, i));
		}
		return steps;
	}

	/** The animation frame shown at step; the frame count once step is past the end. */
	static int getFrameAt(Sprite sprite, int anim, int step)
	{
		int count = sprite.getAnimFrameCount(anim);
		for (int i = 0; i < count; i++)
		{
			step -= Math.max(1, sprite.getAFrameTime(anim, i));
			if (step < 0)
			{
				return i;
			}
		}
		return count;
	}

	static int getAnimDuration(int model, int anim)
	{
		return getAnimFrameCount(sprites[model], anim);
	}

	/** Draws the frame of an animation shown at a time, looping. */
	static void drawAnimFrame(int model, int anim, long time, int x, int y, int flags)
	{
		Sprite sprite = sprites[model];
		sprite.drawFrameAt(graphics, anim, getFrameAt(sprite, anim, (int) (time % getAnimFrameCount(sprite, anim))), x, y, flags);
	}

	protected void keyPressed(int code)
	{
		int key = keyOf(code);
		if (key >= 0)
		{
			keysDown |= 1L << key;
			keysTapped |= 1L << key;
		}
	}

	protected void keyReleased(int code)
	{
		int key = keyOf(code);
		if (key >= 0)
		{
			keysDown &= ~(1L << key);
		}
	}

	private static int keyOf(int code)
	{
		if (code >= '0' && code <= '9')
		{
			return code - '0';
		}
		for (int i = 0; i < KEYS.length; i += 2)
		{
			if (KEYS[i] == code)
			{
				return KEYS[i + 1];
			}
		}
		return -1;
	}

	protected void pointerPressed(int x, int y, int id)
	{
		pointers[id] = new int[] {x, y};
		keysTapped |= areasAt(x, y);
	}

	protected void pointerDragged(int x, int y, int id)
	{
		pointers[id] = new int[] {x, y};
	}

	protected void pointerReleased(int x, int y, int id)
	{
		pointers[id] = null;
	}

	private static long areasAt(int x, int y)
	{
		long bits = 0;
		for (int[] area : AREAS)
		{
			if (x >= area[1] && y >= area[2] && x < area[1] + area[3] && y < area[2] + area[4])
			{
				bits |= 1L << area[0];
			}
		}
		return bits;
	}

	/** Reads the input: keys held or tapped since the last frame and the touched areas. */
	static void beginFrame()
	{
		keyBits = keysDown | keysTapped;
		keysTapped = 0;
		for (int[] p : pointers)
		{
			if (p != null)
			{
				keyBits |= areasAt(p[0], p[1]);
			}
		}
		activeKey = keyBits == 0 ? -1 : Long.numberOfTrailingZeros(keyBits);
	}

	/** Counts how many frames each key has been held. */
	static void endFrame()
	{
		for (int k = 0; k < keyHeld.length; k++)
		{
			keyHeld[k] = isKeyDown(k) ? keyHeld[k] + 1 : 0;
		}
	}

	/** Game key held: 5 boost, 6 trick, 35 and 36 lean, 37 and 38 drive; 1 to 4, 39 and 40 are touch areas. */
	static boolean isKeyDown(int key)
	{
		return (keyBits >> key & 1) != 0;
	}

	/** Game key pressed this frame. */
	static boolean isKeyPressed(int key)
	{
		return isKeyDown(key) && keyHeld[key] == 0;
	}

	static void setGameState(int state)
	{
		gameState = state;
	}

	static boolean isGameState(int state)
	{
		return gameState == state;
	}

	static void setPaused(boolean pause)
	{
		paused = pause;
	}

	/** Busy while a launch carries the rig. */
	static boolean isBusy()
	{
		return launchTimer > 0;
	}

	static boolean canFire()
	{
		return gameState == 27 && !paused;
	}

	/** The rig has been in the air a second: its air time starts to count. */
	static void beginCharge()
	{
		charging = true;
	}

	/** The air time ends: counted, it scores a point a tenth of a second. */
	static void commitElapsed(long ms)
	{
		score += charging ? (int) (ms / 100) : 0;
		charging = false;
	}

	/** Clears the air time. */
	static void clearLevel()
	{
		elapsedMs = 0;
		charging = false;
	}

	/** A full turn of the rig (angle, one turn either way) scores 100; the next turn counts from its end. */
	static void addAngle(float angle)
	{
		GameLevel.angleRef += angle;
		score += 100;
	}

	/** A crash costs energy, at most once in frames frames. */
	static void addPenalty(int energy, int frames)
	{
		if (penaltyTimer == 0)
		{
			GameLevel.addEnergy(-energy);
			penaltyTimer = frames;
		}
	}

	static void triggerEvent(int id)
	{
		playSound(id);
	}

	static void onPickup()
	{
		GameLevel.addEnergy(10);
	}

	static void beginTransition()
	{
		overlayColor = 0x000000;
		overlayTimer = 10;
	}

	static void flashScreen()
	{
		overlayColor = 0xFFFFFF;
		overlayTimer = 4;
	}

	static void showMessage(String text)
	{
		message = text;
		messageTimer = 40;
	}

	static void setDialog(short id)
	{
		showMessage(getString(id));
	}

	/** The energy bar blinks. */
	static void showScoreWarning()
	{
		warningTimer = 40;
	}

	/** 0 shows the score on the HUD, other modes hide it. */
	static void setScoreMode(int mode)
	{
		scoreMode = mode;
	}

	static void shakeCamera(int amount, int frames)
	{
		shakeAmount = amount;
		shakeFrames = frames;
	}

	/** Moves the tutorial on a step; false without a tutorial. */
	static boolean tryAdvanceTutorial()
	{
		if (level.tutorialIndex < 0)
		{
			return false;
		}
		level.tutorialIndex++;
		return true;
	}

	/** Sends event 6 (activate) to actor id. */
	static void activateTrigger(short id)
	{
		actors[id].handleEvent(6);
	}

	/** Clears the flags from index from on. */
	static void beginFlags(int from)
	{
		Arrays.fill(scriptFlags, from, scriptFlags.length, (byte) 0);
	}

	static void markFlag(int index)
	{
		scriptFlags[index] |= 1;
	}

	static void setFlags(int index, int value)
	{
		scriptFlags[index] = (byte) value;
	}

	/** Text id of the strings asset (lines "id=text"). */
	static String getString(int id)
	{
		if (strings == null)
		{
			strings = new Hashtable();
			byte[] data = readAsset("strings");
			for (String line : new String(data == null ? new byte[0] : data, java.nio.charset.StandardCharsets.UTF_8).split("\n"))
			{
				int eq = line.indexOf('=');
				if (eq > 0)
				{
					strings.put(Integer.valueOf(line.substring(0, eq)), line.substring(eq + 1));
				}
			}
		}
		String text = (String) strings.get(Integer.valueOf(id));
		return text == null ? "#" + id : text;
	}

	/** The number with at least digits digits. */
	static String formatNumber(int n, int digits)
	{
		String text = String.valueOf(Math.abs(n));
		while (text.length() < digits)
		{
			text = "0" + text;
		}
		return n < 0 ? "-" + text : text;
	}

	static void setParam(int index, String value)
	{
		params[index] = value;
		paramsActive = true;
	}

	/** Puts the parameters in place of %0, %1 ... */
	static String applyParams(String text)
	{
		for (int i = 0; i < params.length; i++)
		{
			if (params[i] != null)
			{
				text = text.replace("%" + i, params[i]);
			}
		}
		return text;
	}

	static void playSound(int id)
	{
		playSound(id, 100);
	}

	/** Plays assets snd/<id>.ogg at volume percent; a sound without a file stays silent. */
	static void playSound(int id, int volume)
	{
		if (heldForAds)
		{
			return;
		}
		try (AssetFileDescriptor file = context.getAssets().openFd("snd/" + id + ".ogg"))
		{
			stopAllSound();
			player = new MediaPlayer();
			player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			player.setVolume(volume / 100.0f, volume / 100.0f);
			player.prepare();
			player.start();
		}
		catch (IOException e)
		{
		}
	}

	public static void stopAllSound()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
	}

	/** Writes the completed levels and achievements to record store "progress". */
	static void saveProgress(boolean now)
	{
		byte[] data = new byte[12];
		GameUtil.setBuffer(data);
		GameUtil.writeInt((int) (completedMask >> 32));
		GameUtil.writeInt((int) completedMask);
		GameUtil.writeInt(achievements);
		try
		{
			RecordStore store = RecordStore.openRecordStore("progress", true);
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
		}
		catch (IOException e)
		{
			log("progress not saved: " + e);
		}
	}

	private static void loadProgress()
	{
		completedMask = 0;
		achievements = 0;
		try
		{
			GameUtil.setBuffer(RecordStore.openRecordStore("progress", false).getRecord(1));
			completedMask = (long) GameUtil.readInt() << 32 | GameUtil.readInt() & 0xFFFFFFFFL;
			achievements = GameUtil.readInt();
		}
		catch (IOException e)
		{
			log("no progress yet");
		}
	}

	static void unlockAchievement(int id)
	{
		achievements |= 1 << id;
		log("achievement " + id);
	}

	public static void log(String message)
	{
		logTagged(message, "Engine");
	}

	public static void logTagged(String message, String tag)
	{
		Log.d(tag, message);
	}

	private static URL parseUrl(String url)
	{
		try
		{
			return new URL(url);
		}
		catch (MalformedURLException e)
		{
			throw new IllegalArgumentException(url, e);
		}
	}

	static String getScheme(String url)
	{
		return parseUrl(url).getProtocol();
	}

	static String getHost(String url)
	{
		return parseUrl(url).getHost();
	}

	/** The port written in the url, or null. */
	static String getPort(String url)
	{
		int port = parseUrl(url).getPort();
		return port < 0 ? null : String.valueOf(port);
	}

	/** The path with its query. */
	static String getPath(String url)
	{
		return parseUrl(url).getFile();
	}

	/** A file of the app's private storage, or null when it cannot be read. */
	static byte[] readFile(String name)
	{
		File file = new File(context.getFilesDir(), name);
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file))
		{
			int read = 0;
			while (read < data.length)
			{
				read += in.read(data, read, data.length - read);
			}
			return data;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	static void writeFile(String name, byte[] data) throws javax.microedition.d.b
	{
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name)))
		{
			out.write(data);
		}
		catch (IOException e)
		{
			throw new javax.microedition.d.b(name);
		}
	}

	static byte[] base64Decode(String text) throws IOException
	{
		try
		{
			return Base64.getDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(e);
		}
	}

	static String base64Encode(byte[] data)
	{
		return data == null ? null : Base64.getEncoder().encodeToString(data);
	}

	/** AES over the given key; padded to whole blocks when padded is set. */
	static byte[] encrypt(byte[] data, byte[] key, boolean padded)
	{
		return crypt(Cipher.ENCRYPT_MODE, data, key, padded);
	}

	/** The inverse of encrypt, or null when the data does not decrypt under the key. */
	static byte[] decrypt(byte[] data, byte[] key, boolean padded)
	{
		return crypt(Cipher.DECRYPT_MODE, data, key, padded);
	}

	private static byte[] crypt(int mode, byte[] data, byte[] key, boolean padded)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(padded ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Hook that PhysicsWorld calls after it advances a body's centre. */
	static void onIntegrate()
	{
	}

	/** The ads started playing their own audio: the game's sound pauses. */
	public static void onScreenShown()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
			heldForAds = true;
		}
	}

	/** The ads' audio ended: the game's sound goes on where it paused. */
	public static void onComplete()
	{
		if (heldForAds && player != null)
		{
			player.start();
		}
		heldForAds = false;
	}
}
