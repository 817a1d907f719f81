package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.glads.AdInitTest;
import com.solsatra.http.federation.FederationClient;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import javax.microedition.J2meRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.AdServer;
import stubserver.StubServer;

/**
 * The program's start as the host runs it: the launcher's Start, the activity it hands on to, the
 * game's first frames, then the checks, with the stand-in servers it talks to. Run alone it is the
 * README's start command: it prints what the screen holds, saves the frame as target/launch-frame.png
 * and prints what the stand-in server received.
 */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class LaunchTest
{
	/**
	 * The class check that refuses ends the process (System.exit) a while after the start; in the
	 * test JVM that exit is stopped here, so the run that it ends can still report.
	 */
	public static void keepTestJvm()
	{
		if (System.getSecurityManager() == null)
		{
			System.setSecurityManager(new SecurityManager()
			{
				@Override
				public void checkPermission(Permission p)
				{
				}

				@Override
				public void checkExit(int status)
				{
					for (StackTraceElement e : new Throwable().getStackTrace())
					{
						if (e.getClassName().startsWith("javax.microedition."))
						{
							throw new SecurityException("System.exit(" + status + ") from the app, kept from ending the test JVM");
						}
					}
				}
			});
		}
	}

	/**
	 * Wakes Start's class check (ClassCheckTask, waiting on its own thread) so that it runs now rather than in a
	 * later test; returns what ended its thread.
	 */
	public static Throwable runClassCheckNow() throws InterruptedException
	{
		AtomicReference<Throwable> end = new AtomicReference<>();
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			for (StackTraceElement e : t.getStackTrace())
			{
				if (e.getClassName().equals(ClassCheckTask.class.getName()))
				{
					t.setUncaughtExceptionHandler((thread, x) -> end.set(x));
					t.interrupt();
					t.join(10000);
					break;
				}
			}
		}
		return end.get();
	}

	private static void print(View v, String indent)
	{
		System.out.println(indent + v.getClass().getName() + " " + v.getWidth() + "x" + v.getHeight());
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void startRunsToTheGameThenTheOfflineCheckRefuses() throws Exception
	{
		keepTestJvm();
		// The outside servers: the ad server's and the tracker's routes on one local server, the settings pointed at it
		AdServer ads = new AdServer(new StubServer());
		TrackingTest.serve(ads.server, new AtomicInteger(202));
		System.setProperty("federation.dataCenter", "dc1");
		System.setProperty("glot.ggi", "1234");
		FederationClient.setBaseUrl(ads.baseUrl());
		ConfigFetcher.configUrl = ads.server.base() + "/config/";
		try
		{
			run(ads);
		}
		finally
		{
			System.clearProperty("federation.dataCenter");
			System.clearProperty("glot.ggi");
			TrackingTest.stopTracker();
			ads.server.stop();
		}
	}

	private static void run(AdServer ads) throws Exception
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), Start.class.getName());
		Start start = Robolectric.buildActivity(Start.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(GameMIDlet.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());

		GameMIDlet game = Robolectric.buildActivity(GameMIDlet.class, next).setup().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Start -> " + next.getComponent().getClassName() + "; the screen holds:");
		print(game.getWindow().getDecorView(), "  ");
		View screen = game.getWindow().getDecorView();
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(frame));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/launch-frame.png"))
		{
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("frame saved to target/launch-frame.png");
		// The set-up screen shows the rig: its blue machine is in the frame
		int machine = 0;
		for (int x = 0; x < frame.getWidth(); x++)
		{
			for (int y = 0; y < frame.getHeight(); y++)
			{
				machine += (frame.getPixel(x, y) & 0xFFFFFF) == 0x2050C0 ? 1 : 0;
			}
		}
		assertTrue(machine > 100);

		// The ads init is answered: its ucd is kept and sent with the banner's offline request that follows
		String ucd = AdInitTest.waitFor(ads, "ad=banner&offline=1", 1).get("ucd");
		assertFalse(ucd.isEmpty());
		System.out.println("the ads init was answered: ucd " + ucd + " kept");

		// The offline check (started on resume) finds no stored size for the APK and shows the ban
		Intent ban = null;
		for (int i = 0; i < 100 && ban == null; i++)
		{
			Thread.sleep(50);
			ban = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(ban);
		assertEquals(ActivityMessage.class.getName(), ban.getComponent().getClassName());
		System.out.println("then " + ActivityMessage.class.getSimpleName() + ": " + ban.getStringExtra("warning_message"));
		assertEquals(game.getString(R.string.OFFLINE_BAN_MESSAGE_EN), ban.getStringExtra("warning_message"));

		// The class check finds no stored size either: it ends the game and the process
		Throwable end = runClassCheckNow();
		assertTrue(game.isFinishing());
		assertTrue(end instanceof SecurityException);
		System.out.println("then the class check ends the game: " + end.getMessage());
		Set<String> paths = new TreeSet<>();
		for (StubServer.Request r : ads.server.requests)
		{
			paths.add(r.method + " " + r.uri.replaceAll("\\?.*", ""));
		}
		System.out.println("the stand-in server received: " + paths);
		assertTrue(paths.contains("GET /config/1234/datacenters/dc1/urls"));
	}
}
