/*
 * Gives a running GameMIDlet the command strings the game and its helpers send through
 * handleCommand. The tests check the activities each command starts, the window, orientation,
 * toast and log state the commands set, and the booleans that query commands return from the
 * device's state. started() skips the offline check's message so each test sees only the intent
 * its own command produced.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;
import com.solsatra.android.GAND.GloftMOTP.LaunchTest;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.Config;
import com.solsatra.android.wrapper.WrapperConfig;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The commands the game and its helpers hand to the running MIDlet (handleCommand). */
@RunWith(J2meRunner.class)
public class MIDletCommandTest
{
	private MIDlet midlet;

	@Before
	public void start()
	{
		LaunchTest.keepTestJvm();
		WrapperConfig.wrapperEnabled = true;
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
	}

	@After
	public void reset()
	{
		// forceBrowser is static, so it is switched off again for the next test.
		Config.forceBrowser = false;
	}

	/** The next started intent that is not the offline check's message. */
	private Intent started()
	{
		for (Intent i; (i = shadowOf(midlet).getNextStartedActivity()) != null; )
		{
			// Implicit intents have no component and are kept; only intents to a class ending in
			// ActivityMessage are skipped.
			if (i.getComponent() == null || !i.getComponent().getClassName().endsWith("ActivityMessage"))
			{
				return i;
			}
		}
		return null;
	}

	private void startsActivity(String command, String className) throws Exception
	{
		midlet.handleCommand(command);
		Intent i = started();
		assertEquals(className, i.getComponent().getClassName());
		// A non-null resolveActivity shows the target activity is declared in the manifest.
		assertNotNull(command, midlet.getPackageManager().resolveActivity(i, 0));
	}

	@Test
	public void commandsStartTheirActivities() throws Exception
	{
		// Drains any intent left over from start-up, so the next started() returns the settings
		// intent.
		started();
		midlet.handleCommand("openWifiSetting");
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
		midlet.handleCommand("openSetting");
		assertEquals(Settings.ACTION_SETTINGS, started().getAction());
		midlet.handleCommand("openWirelessSetting");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());

		String pkg = midlet.getPackageName();
		startsActivity("FACEBOOK", pkg + ".Facebook_Wrapper");
		midlet.handleCommand("FACEBOOK_quicklogin");
		assertTrue(started().getBooleanExtra("quicklogin", false));
		startsActivity("GLLIVE", pkg + ".Gllive_Login");
		startsActivity("GLLIVE_HTML5_quicklogin", pkg + ".GLiveHTML.GLLiveActivity");

		midlet.handleCommand("http://127.0.0.1/page");
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/page", view.getDataString());
		// Without forceBrowser, the link is an implicit view intent, and the system picks the
		// browser.
		assertEquals(null, view.getComponent());
		// forceBrowser pins the link to the first enabled browser of its list.
		PackageInfo firefox = new PackageInfo();
		firefox.packageName = "org.mozilla.firefox";
		shadowOf(midlet.getPackageManager()).installPackage(firefox);
		Config.forceBrowser = true;
		midlet.handleCommand("http://127.0.0.1/page");
		// Once the package is installed, forceBrowser sends the link to that package's App
		// activity.
		assertEquals("org.mozilla.firefox/org.mozilla.firefox.App", started().getComponent().flattenToString());

		try
		{
			// Here the test expects a SecurityException in place of the process ending.
			midlet.handleCommand("restartApplication");
			fail("restartApplication ends the process");
		}
		catch (SecurityException expected)
		{
		}
		Intent restart = started();
		assertEquals(pkg + ".Start", restart.getComponent().getClassName());
		// The restart goes to Start with CLEAR_TASK set, and the MIDlet itself finishes.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(midlet.isFinishing());
	}

	@Test
	public void commandsSetTheirFlags() throws Exception
	{
		midlet.handleCommand("MIDlet://minimize");
		assertTrue(shadowOf(midlet).isTaskMovedToBack());

		midlet.handleCommand("MIDlet://stayAwake");
		// The window flag is changed on the main looper, so it only shows after an idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue((midlet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		midlet.handleCommand("MIDlet://allowSleep");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, midlet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		midlet.handleCommand("Show_Toast_Saved");
		shadowOf(Looper.getMainLooper()).idle();
		// The text after Show_Toast_ becomes the toast's text.
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		midlet.handleCommand("Cancel_Toast");
		assertTrue(shadowOf(MIDlet.toast).isCancelled());

		// The init command comes before the log line, and the message is later logged under the
		// GLOT tag.
		midlet.handleCommand("GlotInitLogger:GLOT:TRUE");
		midlet.handleCommand("GlotLogger:level 3 done");
		assertEquals("level 3 done", ShadowLog.getLogsForTag("GLOT").get(0).msg);

		midlet.handleCommand("SCREEN_ORIENTATION_LANDSCAPE");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, midlet.getRequestedOrientation());
		assertTrue(MIDlet.orientationLocked);
		midlet.handleCommand("SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
		// Sensor landscape maps to user landscape and releases the lock set by the previous
		// command.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, midlet.getRequestedOrientation());
		assertFalse(MIDlet.orientationLocked);
		// Held at 270 degrees, the landscape lock keeps that side.
		shadowOf(midlet.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		midlet.handleCommand("SCREEN_ORIENTATION_LANDSCAPE");
		// With the display at 270 degrees, the landscape lock chooses reverse landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, midlet.getRequestedOrientation());
		midlet.handleCommand("LOCK_ORIENTATION_90");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, midlet.getRequestedOrientation());
		assertTrue(MIDlet.orientationLocked);
	}

	@Test
	public void queriesAnswerFromTheDevice() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) midlet.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Query commands return their answer as handleCommand's boolean result.
		assertTrue(midlet.handleCommand("isConnectedWifi"));
		assertFalse(midlet.handleCommand("isConnectedMobile"));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(midlet.handleCommand("isConnectedWifi"));
		assertTrue(midlet.handleCommand("isConnectedMobile"));

		AudioManager audio = (AudioManager) midlet.getSystemService(Context.AUDIO_SERVICE);
		// Before the ringer mode is set to vibrate, the answer is false.
		assertFalse(midlet.handleCommand("isEnableVibration"));
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		assertTrue(midlet.handleCommand("isEnableVibration"));
		assertFalse(midlet.handleCommand("isUserMusicActive"));
		shadowOf(audio).setIsMusicActive(true);
		assertTrue(midlet.handleCommand("isUserMusicActive"));

		Settings.System.putInt(midlet.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		assertFalse(midlet.handleCommand("isEnableRotation"));
		Settings.System.putInt(midlet.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		assertTrue(midlet.handleCommand("isEnableRotation"));

		assertFalse(midlet.handleCommand("isDeviceRooted"));
		midlet.handleCommand("federationInited");
		// After federationInited, isFederationNotInited answers false.
		assertFalse(midlet.handleCommand("isFederationNotInited"));
		// Action commands answer false.
		assertFalse(midlet.handleCommand("stopAllSound"));
	}
}
