/*
 * Builds the game activity with Robolectric under a landscape configuration and checks each stage
 * of its life. Those stages are what create sets up from the intent extras, how a start without
 * the launcher's flag goes back to the launcher, and how pause, stop, window focus, the keyguard
 * and rotation reach the shown canvas. It also checks how going home differs from the two exit
 * calls. Most tests go through created, which swaps a recording Probe in as the game's display, so
 * effects show up as strings in the probe's log. The @Before method sets the static Config values
 * the launcher would set, and a test that needs another value overwrites them afterwards.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import com.solsatra.android.GAND.GloftMOTP.LaunchTest;
import com.solsatra.android.GAND.GloftMOTP.S800x480.Engine;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.AndroidUtils;
import com.solsatra.android.wrapper.Config;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.J2meRunner;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game's activity through its lifecycle: set-up, start, pause and resume, focus, size, exits. */
@RunWith(J2meRunner.class)
@org.robolectric.annotation.Config(qualifiers = "land")
public class MIDletLifecycleTest
{
	/** The canvas the game shows, recording what the MIDlet hands it. */
	static class Probe extends javax.microedition.b.c
	{
		/**
		 * Entries in call order; tests compare its toString, such as "[show, hide]", and the
		 * rotation test parses the "size WxH" form.
		 */
		final List<String> log = new ArrayList<>();

		Probe(Context c)
		{
			super(c);
		}

		@Override
		protected void paint(javax.microedition.b.q g)
		{
		}

		@Override
		protected void showNotify()
		{
			log.add("show");
		}

		@Override
		protected void hideNotify()
		{
			log.add("hide");
		}

		@Override
		protected void sizeChanged(int w, int h)
		{
			log.add("size " + w + "x" + h);
		}

		@Override
		protected void keyPressed(int code)
		{
			log.add("press " + code);
		}

		@Override
		protected void keyReleased(int code)
		{
			log.add("release " + code);
		}

		@Override
		protected void pointerDragged(int x, int y, int id)
		{
			log.add("drag");
		}
	}

	/** The game's activity, created (the game started) with the probe made its display. */
	static ActivityController<GameMIDlet> created(Intent extras)
	{
		// create() alone already runs the game's own start, which shows an Engine (see
		// createSetsUpAndStartsTheGame); the probe is put in afterwards, so the start, resume and
		// focus calls a test makes later reach it instead.
		ActivityController<GameMIDlet> c = Robolectric.buildActivity(GameMIDlet.class, extras).create();
		Probe probe = new Probe(c.get());
		c.get().gameDisplay = probe;
		// Setting only the gameDisplay field would leave the Engine current, whereas
		// createSetsUpAndStartsTheGame expects the field and AQ() to agree; so the probe is made
		// current as well.
		javax.microedition.b.m.b(c.get()).setCurrent(probe);
		return c;
	}

	@Before
	public void launcherRan()
	{
		LaunchTest.keepTestJvm();
		// What the launcher (Start) sets before it hands on to the game
		Config.wrapperEnabled = true;
		Config.orientation = "sensorLandscape";
		Config.sensorLandscape = true;
	}

	@Test
	public void createSetsUpAndStartsTheGame() throws Exception
	{
		Intent intent = new Intent().putExtra("LANGUAGE", "FR")
				.putExtra("SCREEN_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		// The flag is static, so a value left by an earlier test is cleared first; the request
		// asserted below can then only come from this create.
		AndroidUtils.permissionRequestPending = false;
		GameMIDlet game = Robolectric.buildActivity(GameMIDlet.class, intent).create().get();

		// The LANGUAGE extra is saved as record 1 of the rmsLanguage store, so reading back "FR"
		// proves that the bytes came from the intent.
		assertEquals("FR", new String(RecordStore.openRecordStore("rmsLanguage", false).getRecord(1)));
		// The SCREEN_ORIENTATION extra wins over the sensorLandscape orientation that @Before put
		// in Config.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("true", System.getProperty("supports.mixing"));
		assertEquals(MIDlet.currentMidlet, game);
		// startApp -> startGame: the Engine is the display shown
		assertTrue(game.gameDisplay instanceof Engine);
		assertEquals(game.gameDisplay, javax.microedition.b.m.AQ());
		// The first start asks for the phone state; the platform's answer ends the request
		assertEquals(60, shadowOf(game).getLastRequestedPermission().requestCode);
		// Even an answer with no permissions and no results clears the pending flag.
		game.onRequestPermissionsResult(60, new String[0], new int[0]);
		assertFalse(AndroidUtils.permissionRequestPending);
	}

	@Test
	public void aGameStartedWithoutTheLauncherRelaunchesIt()
	{
		// This is the only change from the other tests; without the flag, create does not start
		// the game but starts the launcher and ends the process.
		Config.wrapperEnabled = false;
		try
		{
			// The process end surfaces here as a SecurityException; reaching fail would mean that
			// create returned normally.
			Robolectric.buildActivity(GameMIDlet.class).create();
			fail("the process should end");
		}
		catch (SecurityException exit)
		{
		}
		// The launcher is started from the application, not from the activity, so it is read from
		// the application's shadow.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(start.getComponent().getClassName().endsWith(".Start"));
		assertEquals("Yes", start.getStringExtra("StartFromOutMem"));
	}

	@Test
	public void pauseStopAndResumeReachTheDisplay()
	{
		ActivityController<GameMIDlet> c = created(new Intent());
		Probe probe = (Probe) c.get().gameDisplay;
		// Only once the activity is resumed and visible is the display shown, which logs the first
		// show; pause and stop then log one hide.
		c.start().resume().visible();
		assertEquals("[show]", probe.log.toString());
		c.pause().stop();
		assertEquals("[show, hide]", probe.log.toString());
		// After restart, gaining focus shows the display again and losing focus hides it, giving a
		// second show and hide pair; none of this finishes the activity.
		c.restart().resume().windowFocusChanged(true);
		c.windowFocusChanged(false);
		assertEquals("[show, hide, show, hide]", probe.log.toString());
		assertFalse(c.get().isFinishing());
	}

	@Test
	public void aLockedScreenKeepsTheDisplayHiddenUntilUnlocked()
	{
		ActivityController<GameMIDlet> c = created(new Intent());
		Probe probe = (Probe) c.get().gameDisplay;
		KeyguardManager keyguard = (KeyguardManager) c.get().getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode makes the keyguard report the screen as locked.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		c.start().resume().visible().windowFocusChanged(true);
		// While locked, neither resume, visibility nor focus shows the display, so nothing is
		// logged.
		assertTrue(probe.log.isEmpty());
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// Only a focus gain after unlocking gives the single show.
		c.windowFocusChanged(true);
		assertEquals("[show]", probe.log.toString());
	}

	@Test
	public void aRotationResizesTheDisplayInTheGamesOrientation()
	{
		ActivityController<GameMIDlet> c = created(new Intent());
		c.start().resume();
		RuntimeEnvironment.setQualifiers("port");
		// Switching the qualifiers to portrait and passing the new configuration makes the
		// activity resize the probe, which logs a size entry.
		c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// The portrait size is swapped back to landscape
		List<String> log = ((Probe) c.get().gameDisplay).log;
		String size = log.get(log.size() - 1);
		// substring(5) skips "size " (five characters): for an entry such as "size 800x480" the
		// split gives 800 and 480, and the width must exceed the height.
		String[] wh = size.substring(5).split("x");
		assertTrue(size, Integer.parseInt(wh[0]) > Integer.parseInt(wh[1]));
	}

	@Test
	public void homeLeavesTheGameAndTheExitsEndTheProcess()
	{
		GameMIDlet game = created(new Intent()).start().resume().get();
		game.goHome();
		Intent home;
		// goHome may start other activities as well, so started intents are read until one in the
		// home category turns up; the loop ends at null if none does.
		do
		{
			home = shadowOf(game).getNextStartedActivity();
		}
		while (home != null && !home.hasCategory(Intent.CATEGORY_HOME));
		assertNotNull(home);
		assertFalse(game.isFinishing());

		try
		{
			// Unlike goHome, destroyApp finishes the activity before ending the process.
			game.destroyApp();
			fail("destroyApp should end the process");
		}
		catch (SecurityException exit)
		{
		}
		assertTrue(game.isFinishing());

		// A fresh activity is needed for exitApp because the first one is already finishing.
		game = created(new Intent()).start().resume().get();
		try
		{
			game.exitApp();
			fail("exitApp should end the process");
		}
		catch (SecurityException exit)
		{
		}
		assertTrue(game.isFinishing());
		// exitApp alone is checked for the static exit flag and for result code 2.
		assertTrue(MIDlet.exitRequested);
		assertEquals(2, shadowOf(game).getResultCode());
	}
}
