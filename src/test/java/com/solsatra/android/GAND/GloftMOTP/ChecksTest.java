/*
 * Drives the game's refusal paths under Robolectric and checks what each one leaves behind. These
 * are the offline ban message chosen by locale or saved language, the ban shown again on resume,
 * the class check finishing the game and starting ActivityClearAllTasks, the video page waiting
 * for the keyguard, and the free-cash validity check against a local StubServer. Before every
 * test, start clears OfflineBan's static instance and builds GameMIDlet, then takes that first ban
 * off the started-activity queue. Each test therefore begins after it. The static settings the
 * tests change (locale, AdManager.server, MIDlet.callingPackage) are put back within the test or
 * in restoreLocale.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.WrapperConfig;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import javax.microedition.J2meRunner;
import javax.microedition.midlet.MIDlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** The checks' refusals: the offline ban's language and its return on each resume; the class check's end; the
 * video page's wait for the keyguard; the free-cash check. */
@RunWith(J2meRunner.class)
public class ChecksTest
{
	/**
	 * Read when the test instance is built, before any test sets a locale, so restoreLocale can
	 * put the device's own back.
	 */
	private final Locale deviceLocale = Locale.getDefault();
	private ActivityController<GameMIDlet> game;

	/**
	 * Polls the application's started-activity queue every 50 ms for up to 100 tries, about 5 s,
	 * because the checks start their message from other threads; it fails unless the first intent
	 * found targets ActivityMessage.
	 */
	private static Intent nextStarted() throws InterruptedException
	{
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++)
		{
			Thread.sleep(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(ActivityMessage.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Before
	public void start() throws Exception
	{
		// Installed before the activity is built, so an exit reached from javax.microedition code
		// during setup throws a SecurityException instead of ending the JVM.
		LaunchTest.keepTestJvm();
		// A fresh check for this test's activity
		java.lang.reflect.Field instance = OfflineBan.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// As Start leaves it
		WrapperConfig.wrapperEnabled = true;
		// setup takes the activity through create, start, postCreate, resume and visible in that
		// order.
		game = Robolectric.buildActivity(GameMIDlet.class).setup();
		// The check started on resume finds no stored size and refuses
		nextStarted();
	}

	@After
	public void restoreLocale()
	{
		// Runs after every test, failed ones included, so a locale set by banIn cannot reach later
		// tests.
		Locale.setDefault(deviceLocale);
	}

	/**
	 * Sets the default locale before asking OfflineBan for its message, then returns the
	 * warning_message extra of the ActivityMessage that follows; the text changes per call, so it
	 * is picked at each showBanMessage, not once.
	 */
	private String banIn(Locale locale) throws InterruptedException
	{
		Locale.setDefault(locale);
		OfflineBan.showBanMessage();
		return nextStarted().getStringExtra("warning_message");
	}

	private String text(int id)
	{
		return game.get().getString(id);
	}

	@Test
	public void theBanIsInTheDevicesLanguageOrTheSavedOneOnceTzParamIsSet() throws Exception
	{
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_JP), banIn(Locale.JAPAN));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_KR), banIn(Locale.KOREA));
		// Portuguese is told apart by country: Brazil and Portugal each get their own string.
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_BR), banIn(new Locale("pt", "BR")));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_PT), banIn(new Locale("pt", "PT")));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_SC), banIn(Locale.CHINA));
		// Chinese in Taiwan and unknown languages have no entry: the first one
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_EN), banIn(Locale.TAIWAN));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_EN), banIn(new Locale("xx")));

		String pkg = game.get().getPackageName();
		// A saved language alone changes nothing: the next ban still follows the device's
		// Japanese.
		AppHelper.setPreference("save_game_language", "ru", pkg);
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_JP), banIn(Locale.JAPAN));
		// Only once tz_param is also stored does the saved ru win over the device locale.
		AppHelper.setPreference("tz_param", "yes", pkg);
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_RU), banIn(Locale.JAPAN));
	}

	@Test
	public void afterTheRefusalEachResumeShowsTheBanAgain() throws Exception
	{
		// Pausing and resuming drives the resume path again; nextStarted fails unless a second
		// ActivityMessage is queued.
		game.pause().resume();
		nextStarted();
	}

	@Test
	public void theClassCheckEndsTheGameThroughActivityClearAllTasksThenTheProcess() throws Exception
	{
		// Started for a result, the game's destroyApp leaves the process to the check (else it exits itself)
		ReflectionHelpers.setStaticField(MIDlet.class, "callingPackage", game.get().getPackageName());
		// No stored size matches the package's: woken from its wait, the check refuses
		AtomicReference<Throwable> end = new AtomicReference<>();
		// The check runs on a thread of its own, so the SecurityException it ends with stops only
		// that thread and is caught by the handler.
		Thread check = new Thread(new ClassCheckTask(Settings2.getInstance()));
		check.setUncaughtExceptionHandler((t, x) -> end.set(x));
		check.start();
		// join is bounded to 10 s, so a check that never ends lets the asserts fail instead of
		// blocking the run.
		check.interrupt();
		check.join(10000);
		// Cleared before the asserts, so a failing assert does not leave callingPackage set for
		// later tests.
		ReflectionHelpers.setStaticField(MIDlet.class, "callingPackage", null);
		assertTrue(game.get().isFinishing());
		assertTrue(end.get() instanceof SecurityException);
		// Skips intents queued before the clear, such as the ban, until one aimed at
		// ActivityClearAllTasks; the loop relies on that intent being in the queue.
		Intent clear;
		do
		{
			clear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		while (clear.getComponent() == null || !clear.getComponent().getClassName().equals(ActivityClearAllTasks.class.getName()));
		assertTrue(clear.getBooleanExtra(Settings2.getInstance().getExtraName(), false));
		// which finishes at once
		assertTrue(Robolectric.buildActivity(ActivityClearAllTasks.class, clear).create().get().isFinishing());
	}

	/** The keyguard as the platform answers it, from any thread at any time (the plain shadow's answer may be cached). */
	@Implements(KeyguardManager.class)
	public static class Keyguard
	{
		/**
		 * volatile, so a change made on the test thread is seen by whichever thread asks the
		 * keyguard next.
		 */
		static volatile boolean locked;

		@Implementation
		protected boolean inKeyguardRestrictedInputMode()
		{
			return locked;
		}
	}

	@Test
	@Config(shadows = Keyguard.class)
	public void theVideoPageResumesOnlyOnceTheKeyguardIsGone() throws Exception
	{
		// Locked before the activity is built, so its first resume finds the keyguard up.
		Keyguard.locked = true;
		AdServerVideos videos = Robolectric.buildActivity(AdServerVideos.class,
				new Intent().putExtra("url", "about:blank")).setup().get();
		// After 300 ms and a drained main looper the page must still hold its first URL: no
		// onResume call got through while locked.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("about:blank", shadowOf(videos.webView).getLastLoadedUrl());
		Keyguard.locked = false;
		// Up to 100 rounds of 20 ms, about 2 s, draining the main looper each round so the resume
		// call posted after unlocking can run.
		for (int i = 0; i < 100 && !"javascript:onResume()".equals(shadowOf(videos.webView).getLastLoadedUrl()); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("javascript:onResume()", shadowOf(videos.webView).getLastLoadedUrl());
	}

	@Test
	public void theFreeCashCheckRefusesANoOrAFailedAnswer() throws Exception
	{
		StubServer server = new StubServer();
		// A one-element array, so the route's lambda reads the answer the test changes between
		// runs; null makes the route answer 500.
		String[] answer = {"0"};
		server.route("/promo/validity", (request, reply) -> {
			if (answer[0] == null)
				return 500;
			reply.text(answer[0]);
			return 200;
		});
		AdManager.server = server.base();
		try
		{
			ValidityCheckTask check = new ValidityCheckTask(new AdManager(game.get()));
			// Set to true before each run, so that only the check can turn it false; the answer
			// "0" counts as a refusal.
			AdManager.validityOk = true;
			check.run();
			assertFalse(AdManager.validityOk);
			// A failed request, a 500, must also leave validityOk false.
			answer[0] = null;
			AdManager.validityOk = true;
			check.run();
			assertFalse(AdManager.validityOk);
			// Two requests show that each run asked the server.
			assertEquals(2, server.requests.size());
		}
		finally
		{
			server.stop();
			// Restored in finally, so later tests never point AdManager at this stopped server.
			AdManager.server = "http://127.0.0.1";
			AdManager.validityOk = false;
		}
	}
}
