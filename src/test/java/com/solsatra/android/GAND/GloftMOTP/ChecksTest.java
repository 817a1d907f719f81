package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.WrapperConfig;
import java.util.Locale;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The offline check's refusal: the ban message, its language, and its return on each resume. */
@RunWith(J2meRunner.class)
public class ChecksTest
{
	private final Locale deviceLocale = Locale.getDefault();
	private ActivityController<GameMIDlet> game;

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
		LaunchTest.keepTestJvm();
		// A fresh check for this test's activity
		java.lang.reflect.Field instance = OfflineBan.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// As Start leaves it
		WrapperConfig.wrapperEnabled = true;
		game = Robolectric.buildActivity(GameMIDlet.class).setup();
		// The check started on resume finds no stored size and refuses
		nextStarted();
	}

	@After
	public void restoreLocale()
	{
		Locale.setDefault(deviceLocale);
	}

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
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_BR), banIn(new Locale("pt", "BR")));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_PT), banIn(new Locale("pt", "PT")));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_SC), banIn(Locale.CHINA));
		// Chinese in Taiwan and unknown languages have no entry: the first one
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_EN), banIn(Locale.TAIWAN));
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_EN), banIn(new Locale("xx")));

		String pkg = game.get().getPackageName();
		AppHelper.setPreference("save_game_language", "ru", pkg);
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_JP), banIn(Locale.JAPAN));
		AppHelper.setPreference("tz_param", "yes", pkg);
		assertEquals(text(R.string.OFFLINE_BAN_MESSAGE_RU), banIn(Locale.JAPAN));
	}

	@Test
	public void afterTheRefusalEachResumeShowsTheBanAgain() throws Exception
	{
		game.pause().resume();
		nextStarted();
	}
}
