/*
 * Drives the game activity, already created, started and resumed, with key, joystick, trackball
 * and options-menu calls, and checks what arrives at the recording Probe that
 * MIDletLifecycleTest.created puts in as its display. The set-up clears the probe's log after
 * start and resume. Each expected string therefore holds only the events the test itself caused.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.google.android.gms.b.a.a.c;
import com.solsatra.android.GAND.GloftMOTP.LaunchTest;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.Config;
import javax.microedition.J2meRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenu;

/** Keys, motion and the options menu of the game's activity reaching the canvas it shows. */
@RunWith(J2meRunner.class)
public class MIDletInputTest
{
	private GameMIDlet game;
	private MIDletLifecycleTest.Probe probe;

	@Before
	public void gameShown()
	{
		LaunchTest.keepTestJvm();
		// With wrapperEnabled false, create hands back to the launcher and ends the process
		// instead, as aGameStartedWithoutTheLauncherRelaunchesIt in MIDletLifecycleTest expects.
		Config.wrapperEnabled = true;
		game = MIDletLifecycleTest.created(new Intent()).start().resume().get();
		probe = (MIDletLifecycleTest.Probe) game.gameDisplay;
		// Drops whatever start and resume logged, so the assertions below compare only the input
		// each test sends.
		probe.log.clear();
	}

	@Test
	public void keysReachTheCanvas()
	{
		long t = SystemClock.uptimeMillis();
		// Repeat count 0 makes this the first down event; changeTimeRepeat below derives from it a
		// held copy with repeat count 1, stamped 500 ms later.
		KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, down));
		// A long press repeats the held key: the game already has it
		assertTrue(game.onKeyLongPress(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.changeTimeRepeat(down, t + 500, 1)));
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(t, t + 600, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0)));
		// DPAD_RIGHT arrives as canvas code -4, and the long press adds no entry, so exactly one
		// press and one release are logged.
		assertEquals("[press -4, release -4]", probe.log.toString());
	}

	@Test
	public void motionAndTrackballReachTheCanvas()
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent stick = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0);
		// The source marks the first event as joystick input and the second, below, as trackball
		// input; each move then yields one pointerDragged call, logged as drag.
		stick.setSource(InputDevice.SOURCE_JOYSTICK);
		assertTrue(game.onGenericMotionEvent(stick));
		MotionEvent ball = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, 0, 0);
		ball.setSource(InputDevice.SOURCE_TRACKBALL);
		assertTrue(game.onTrackballEvent(ball));
		assertEquals("[drag, drag]", probe.log.toString());
	}

	@Test
	public void theOptionsMenuListsTheDisplaysCommands()
	{
		c back = new c();
		c options = new c();
		probe.bdD.add(back);
		probe.bdD.add(options);
		RoboMenu menu = new RoboMenu(game);
		assertTrue(game.onCreateOptionsMenu(menu));
		// The menu gets one item for each of the two objects in bdD, and each object's amd ends up
		// holding its position in the order added: 0 for the first, 1 for the second.
		assertEquals(2, menu.size());
		assertEquals(0, back.amd);
		assertEquals(1, options.amd);
		// The item is left to the system
		assertFalse(game.onOptionsItemSelected(menu.getItem(1)));
	}
}
