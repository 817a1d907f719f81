/*
 * Plays the game's level through a live Engine in a Robolectric activity, one frame per Engine.run
 * call, and checks the results in the engine's static state: game state, level, energy, score and
 * back-buffer pixels. Each test starts in start(), which clears the static launch timer, makes the
 * engine the current displayable and runs one frame. Input goes through key, tap or a touch on
 * engine.view, and driveFrom places the rig with level.moveTo. Engine, GameLevel and Actor keep
 * their state in statics, so a test sees whatever an earlier step in it left there.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.lang.reflect.Field;
import javax.microedition.J2meRunner;
import javax.microedition.b.m;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The level played through Engine as the game's activity runs it: frames, keys and touches. */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest
{
	private Activity activity;
	private Engine engine;

	@Before
	public void start()
	{
		Engine.launchTimer = 0; // static: a launch left by another test would hold the rig
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		javax.microedition.b.c.j(1.0f, 1.0f);
		javax.microedition.b.c.as(false);
		engine = new Engine(activity);
		m.b(activity).setCurrent(engine);
		// Each test therefore begins after the engine's first frame, not before it.
		engine.run();
	}

	/**
	 * A key stays held across these frames until an up event is sent.
	 */
	private void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			engine.run();
		}
	}

	private void key(int code, int action)
	{
		// The event reaches the engine's key handler at once, but nothing moves until the next
		// run.
		engine.a(new KeyEvent(action, code));
	}

	private void tap(int code)
	{
		key(code, KeyEvent.ACTION_DOWN);
		key(code, KeyEvent.ACTION_UP);
		// Down and up both arrive before this frame, so the frame sees a whole press.
		engine.run();
	}

	private float playerX()
	{
		// Body positions are in physics units, and the factor 36 turns them into the level units
		// that moveTo uses: driveFrom(1400, …) and the checkpoint assert of 1500 are both in these
		// units.
		return ((Body) Engine.level.player.owner).getPosition().x * 36;
	}

	/** Puts the rig at level x and drives right for n frames. */
	private void driveFrom(int x, int n)
	{
		key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
		// The frame runs before the move so the rig is already driving when it is placed.
		engine.run();
		Engine.level.moveTo(x, 160);
		frames(n);
	}

	@Test
	public void driveKeyDrivesTheRigRight()
	{
		float x = playerX();
		key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
		frames(30);
		// After 30 held frames the engine must be in state 27 and the rig more than 100 level
		// units further right.
		assertEquals(27, Engine.gameState);
		assertTrue(playerX() > x + 100);
	}

	@Test
	public void touchOnTheDriveAreaDrivesTheRigRight()
	{
		float x = playerX();
		long t = SystemClock.uptimeMillis();
		// (700, 400) is a point on the 800x480 screen where a held touch drives like the right
		// key.
		engine.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 700, 400, 0));
		frames(30);
		assertTrue(playerX() > x + 100);
		engine.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 700, 400, 0));
		x = playerX();
		frames(5);
		// Once the touch is lifted, 5 frames may move the rig less than 60 units, so the drive
		// stops with the touch.
		assertTrue(playerX() < x + 60);
	}

	@Test
	public void leftBacksTheRigAndUpAndDownLeanItEachWay()
	{
		driveFrom(1200, 1);
		key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP);
		// Right is released and 30 frames let the rig slow down before the back-up is measured.
		frames(30);
		float x = playerX();
		key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN);
		frames(30);
		assertTrue(playerX() < x - 50);
		key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_UP);
		float angle = lean(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(angle > 1);
		assertTrue(lean(KeyEvent.KEYCODE_DPAD_DOWN) < -1);
	}

	/** Lifts the rig into the air, holds a lean key for 8 frames and gives the wheel body's turn. */
	private float lean(int code)
	{
		Engine.level.moveTo(1200, 400);
		// The angle is read after the move, so only the 8 held frames count toward the difference.
		float angle = Engine.level.wheelBody.transform.angle;
		key(code, KeyEvent.ACTION_DOWN);
		frames(8);
		key(code, KeyEvent.ACTION_UP);
		return Engine.level.wheelBody.transform.angle - angle;
	}

	/** The vertical velocity of the centre of mass of the rig's bodies. */
	private static float rigVelocityY()
	{
		float mass = 0, momentum = 0;
		for (Actor a : Engine.level.actors)
		{
			if (a.owner instanceof Body)
			{
				Body b = (Body) a.owner;
				// A body's mass is 1 / invMass, so total momentum over total mass gives the
				// centre-of-mass velocity.
				mass += 1 / b.invMass;
				momentum += b.linearVelocity.y / b.invMass;
			}
		}
		return momentum / mass;
	}

	@Test
	public void aLeanInTheAirNeverLiftsTheRig()
	{
		tap(KeyEvent.KEYCODE_DPAD_RIGHT);
		Engine.level.moveTo(1500, 600);
		key(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN);
		for (int i = 0; i < 20; i++)
		{
			float vy = rigVelocityY();
			engine.run();
			// Each frame must take exactly gravity 10 times the frame time in seconds off the
			// vertical velocity: with a frameDelta of 50 ms, vy falls by 0.5 per frame, and any
			// upward push from the lean breaks the 1e-3 tolerance.
			assertEquals(vy - 10 * Engine.frameDelta / 1000f, rigVelocityY(), 1e-3f);
		}
		key(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_UP);
		// 40 free frames give the rig time to land before the velocity is checked.
		frames(40);
		// landed: the fall has stopped
		assertEquals(0, rigVelocityY(), 0.5f);
	}

	@Test
	public void aTrickAddsEnergyAndTheBoostCostsIt()
	{
		tap(KeyEvent.KEYCODE_0);
		frames(10);
		assertEquals(30, GameLevel.energy);
		// Energy goes from 30 to 36 for this trick, and pendingAnim is checked right after the
		// tap, before any frame plays the animation.
		tap(KeyEvent.KEYCODE_6);
		assertTrue(Engine.level.pendingAnim >= 0);
		frames(10);
		assertEquals(36, GameLevel.energy);
		assertTrue(GameLevel.allowShoot);
		tap(KeyEvent.KEYCODE_5);
		// The boost takes 30: 36 − 30 = 6.
		assertEquals(6, GameLevel.energy);
		tap(KeyEvent.KEYCODE_5);
		// With 6 left, below the cost of 30, a second boost changes nothing.
		assertEquals(6, GameLevel.energy);
	}

	@Test
	public void reachingTheExitEndsTheLevel()
	{
		driveFrom(2600, 40);
		assertEquals(41, Engine.gameState);
	}

	@Test
	public void aCollectibleIsPickedUp()
	{
		// Actor 4 is the item the drive from 600 passes; it must be both not alive and destroyed.
		Actor item = Engine.actors[4];
		assertTrue(item.isAlive);
		driveFrom(600, 30);
		assertFalse(item.isAlive);
		assertTrue(item.destroyed);
	}

	@Test
	public void scriptsMoveAnActorAndLaunchTheRig()
	{
		// The first value of the script picks the command; 101 with 640, 180 puts actor 4 at that
		// point, as the asserts check.
		Actor.runScript(false, 4, new short[] { 101, 640, 180 }, 1, 0);
		assertEquals(640, Engine.actors[4].posX);
		assertEquals(180, Engine.actors[4].posY);
		// The launch refills the energy to 30, and the bar shows it at once
		GameLevel.energy = Engine.energyHud = 80;
		Actor.runScript(false, 4, new short[] { 74, 50, 0 }, 1, 0);
		assertEquals(30, Engine.energyHud);
		assertEquals(27, Engine.gameState);
	}

	@Test
	public void aHeadHitRaisesDustOnTheHead() throws Exception
	{
		tap(KeyEvent.KEYCODE_DPAD_RIGHT);
		Engine.level.moveTo(700, 300);
		// The rig turned upside down: the rider's head lands first
		float cy = ((Body) Engine.level.player.owner).transform.y;
		for (Actor a : Engine.level.actors)
		{
			if (a.owner instanceof Body)
			{
				Body b = (Body) a.owner;
				// Each body is mirrored about the player's y (new y = 2·cy − y) and turned half a
				// turn: with cy 5, a body at 5.4 goes to 4.6.
				b.setPosition(new Vec2(b.transform.x, 2 * cy - b.transform.y), b.transform.angle + MathUtil.pi());
			}
		}
		frames(12);
		// The particle pool is private, so it is read by reflection; a live actor with model 54
		// tied to hitBody counts as dust.
		Field pool = Actor.class.getDeclaredField("pool");
		pool.setAccessible(true);
		boolean dust = false;
		for (Actor a : (Actor[]) pool.get(null))
		{
			dust |= a.isAlive && a.modelId == 54 && a.owner == Engine.level.hitBody;
		}
		assertTrue(dust);
	}

	@Test
	public void aSwitchUpdatesTheGoalsAndSavesProgress() throws Exception
	{
		driveFrom(900, 30);
		assertEquals(1, Engine.bonusCount);
		assertEquals(1L, Engine.completedMask);
		// Record 1 of the "progress" store must already hold the 12-byte save.
		assertEquals(12, RecordStore.openRecordStore("progress", false).getRecord(1).length);
		Engine.completedMask = 0;
		// A new Engine reloads the cleared mask from the store, which shows the switch's save
		// reached it.
		new Engine(activity).run();
		assertEquals(1L, Engine.completedMask);
		// A new game in this process, with every other level of the set done: the switch completes the set, and
		// the level is kept with the set's achievement
		Engine.completedMask = 0x7FFFFFCL;
		// The mask is saved before start() so the next Engine loads it.
		Engine.saveProgress(true);
		Engine.score = 200;
		start();
		// start() builds a new game, which must bring the score from 200 back to 0.
		assertEquals(0, Engine.score);
		driveFrom(900, 30);
		new Engine(activity).run();
		assertEquals(0x7FFFFFDL, Engine.completedMask);
	}

	@Test
	public void theRigRespawnsAtTheLastCheckpoint()
	{
		driveFrom(1400, 30);
		assertEquals(6, Actor.lastActivatedActorId);
		key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP);
		// Right is released and the rig is moved past the checkpoint; within 60 frames it must
		// come back near x 1500.
		Engine.level.moveTo(2100, 160);
		frames(60);
		assertEquals(1500, playerX(), 10);
	}

	@Test
	public void aFrameShowsTheLevelAndTheRig()
	{
		tap(KeyEvent.KEYCODE_DPAD_RIGHT);
		frames(15);
		Bitmap frame = Engine.backBuffer.image.bitmap;
		// worldToScreen leaves its result in the static screenX and screenY read below.
		Engine.worldToScreen(((Body) Engine.level.player.owner).getPosition());
		// The mask drops the alpha byte so only RGB is compared.
		assertEquals(0x2050C0, frame.getPixel(Engine.screenX, Engine.screenY) & 0xFFFFFF);
		assertEquals(0x8B5A2B, frame.getPixel(400, 470) & 0xFFFFFF);
		assertEquals(0x7090D0, frame.getPixel(400, 60) & 0xFFFFFF);
	}

	@Test
	public void theBoostFlameLiesAlongTheLevelRig()
	{
		// the boost's flame (a wide box) is drawn turned with the rig, which stands about level
		tap(KeyEvent.KEYCODE_0);
		frames(10);
		// shotTimer 1 makes the next frame draw the boost's flame.
		GameLevel.shotTimer = 1;
		engine.run();
		Bitmap frame = Engine.backBuffer.image.bitmap;
		// The box starts inverted so the first flame pixel sets every side; with no flame pixel,
		// right − left is −801 and bottom − top −481, and the assert fails.
		int left = 800, right = -1, top = 480, bottom = -1;
		for (int x = 0; x < 800; x++)
		{
			for (int y = 0; y < 480; y++)
			{
				int c = frame.getPixel(x, y) & 0xFFFFFF;
				if (c == 0xFF6000 || c == 0xFFA000)
				{
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		assertTrue(right - left > bottom - top);
	}

	@Test
	public void aFlipScoresOnce()
	{
		tap(KeyEvent.KEYCODE_DPAD_RIGHT);
		int score = Engine.score;
		Body rig = (Body) Engine.level.player.owner;
		for (int i = 1; i < 40; i++)
		{
			// The angle grows by 0.35 per frame and stops at 6.65 at i = 19, just past one full
			// turn (about 6.28), then holds for 20 more frames; the score must still rise by 100
			// only once.
			rig.setPosition(new Vec2(rig.transform.x, rig.transform.y), Math.min(0.35f * i, 6.65f));
			engine.run();
		}
		assertEquals(score + 100, Engine.score);
	}

	@Test
	public void thePreviewShowsTheChosenPose()
	{
		// The engine starts in state 29, where the preview is drawn.
		assertEquals(29, Engine.gameState);
		GameLevel.poseIndices[1][0] = 1;
		engine.run();
		// The pose is set for one frame only: the first frame must draw the chosen pose's colour
		// and the second must draw the first pose's colour again, so the preview is redrawn from
		// poseIndices on every frame.
		GameLevel.poseIndices[1][0] = 0;
		assertEquals(0x20A060, Engine.backBuffer.image.bitmap.getPixel(430, 390) & 0xFFFFFF);
		engine.run();
		assertEquals(0x2050C0, Engine.backBuffer.image.bitmap.getPixel(430, 390) & 0xFFFFFF);
	}
}
