/*
 * Starts the game the way a device would, through its Start activity and then the GameMIDlet that
 * Start launches, with the ads library pointed at a local stub ad server. It then checks five
 * things: the init event, the offline banner and full-screen downloads with their saved tags, the
 * ucd the server returns, pause and resume reaching a shown banner, and age and client id reaching
 * the query. Static ads state outlives a test, so the setup and teardown reset it. CacheTest
 * reuses startGame and waitFor.
 */
package com.solsatra.glads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.GAND.GloftMOTP.LaunchTest;
import com.solsatra.android.GAND.GloftMOTP.Start;
import com.solsatra.session.SessionHandler;
import com.solsatra.glads.mraid.MRAIDView;
import com.solsatra.glads.cache.CacheManager;
import com.solsatra.http.federation.FederationClient;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import stubserver.AdServer;
import stubserver.StubServer;

/** The ads library as the game starts it: the MIDlet's "federationInited" command on resume. */
@RunWith(J2meRunner.class)
public class AdInitTest
{
	private AdServer ads;

	@Before
	public void startServer() throws Exception
	{
		ads = new AdServer(new StubServer());
		// clientId is private and static, so it is cleared by reflection; otherwise the "client-7"
		// set in ageAndClientIdReachTheQuery could reach the next test's queries.
		Field clientId = AdManager.class.getDeclaredField("clientId");
		clientId.setAccessible(true);
		clientId.set(null, "");
		AdManager.fullScreenRequested = false;
	}

	@After
	public void stop() throws Exception
	{
		LaunchTest.runClassCheckNow();
		CacheManager.fullScreenCache = null;
		CacheManager.bannerCache = null;
		ads.server.stop();
	}

	/** The count-th decoded query whose URI holds uri, waited for up to 10 s; null when it does not come. */
	public static Map<String, String> waitFor(AdServer ads, String uri, int count) throws InterruptedException
	{
		// Each pass rescans the whole query list, and there are 200 passes of 50 ms each, which
		// gives the 10 s limit.
		for (int i = 0; i < 200; i++)
		{
			// seen restarts at zero on every pass, so count is always the rank from the first
			// query; with count 2, the second matching query is returned.
			int seen = 0;
			for (Map<String, String> q : ads.queries)
			{
				// The short-circuit means seen only grows for queries whose uri matches.
				if (q.get("uri").contains(uri) && ++seen == count)
				{
					return q;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Start, then the game's activity it hands on to (the class check's later exit kept from the test JVM), with the
	 * ads library pointed at the server and not yet started in this sandbox.
	 */
	static ActivityController<GameMIDlet> startGame(AdServer ads) throws Exception
	{
		// The base URL is set before Start is built, so the first requests already go to the stub
		// server.
		FederationClient.setBaseUrl(ads.baseUrl());
		// initialized is forced back to false so that the resume's init runs again in this sandbox
		// instead of being skipped.
		Field initialized = AdManager.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(null, false);
		LaunchTest.keepTestJvm();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Runs the work Start posted to the main looper, which is what starts its next activity.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Builds GameMIDlet from the intent Start issued; setup() drives create, start and resume,
		// and the resume is where the library gets started.
		return Robolectric.buildActivity(GameMIDlet.class, Shadows.shadowOf(start).getNextStartedActivity()).setup();
	}

	@Test
	public void initIsSentItsUcdKeptAndTheOfflineAdsSavedThenRevalidated() throws Exception
	{
		ads.ads.get("banner").put("b1", "<html>banner</html>");
		ads.ads.get("fullscreen").put("f1", "<html>full</html>");
		startGame(ads);
		assertNotNull(waitFor(ads, "event=init", 1));
		// The offline full-screen request comes after init; both are waited for before any file is
		// checked.
		assertNotNull(waitFor(ads, "ad=fullscreen&offline=1", 1));
		File banner = new File(RuntimeEnvironment.getApplication().getFilesDir(), "glads/offline/banners/b1/b1_0.html");
		File full = new File(RuntimeEnvironment.getApplication().getFilesDir(), "glads/offline/fullscreen/f1/f1_0.html");
		// The full-screen file can be written after its query arrives, so the test polls for it
		// for up to 5 s (100 tries of 50 ms).
		for (int i = 0; i < 100 && !full.exists(); i++)
		{
			Thread.sleep(50);
		}
		// The saved banner has a newline appended to the served HTML.
		assertEquals("<html>banner</html>\n", new String(Files.readAllBytes(banner.toPath())));
		assertTrue(full.exists());
		// The tag is stored next to the HTML, as b1_0.tag in the same directory.
		String tag = new String(Files.readAllBytes(new File(banner.getParent(), "b1_0.tag").toPath()));
		assertTrue(tag.length() > 2);
		// the ucd the server gave is kept and sent with each following request
		assertFalse(AdManager.ucdValue.isEmpty());
		assertEquals(AdManager.ucdValue, waitFor(ads, "ad=banner&offline=1", 1).get("ucd"));

		// the second run asks with the tag; the 304 keeps the file
		long saved = banner.lastModified();
		// The short sleep means a rewrite of the file would show up as a later lastModified.
		Thread.sleep(20);
		AdManager.startBannerOfflineConnection();
		StubServer.Request asset = null;
		// The loop keeps the last request for /banner/b1, which is the one made by this second
		// run.
		for (StubServer.Request r : ads.server.requests)
		{
			asset = r.uri.endsWith("/banner/b1") ? r : asset;
		}
		assertEquals(tag, asset.headers.getFirst("If-None-Match"));
		assertEquals(saved, banner.lastModified());
		assertTrue(banner.exists());
	}

	@Test
	public void pauseAndResumeReachTheBannerAndResumeReloads() throws Exception
	{
		ads.ads.get("banner").put("b1", "<html>banner</html>");
		ActivityController<GameMIDlet> game = startGame(ads);
		// Polls for up to 10 s until the start-up full-screen request has been made, so the banner
		// is shown after the library's start.
		for (int i = 0; i < 200 && !AdManager.fullScreenRequested; i++)
		{
			Thread.sleep(50);
		}
		MRAIDView banner = MRAIDEventHandler.show(ads.baseUrl(), "<html>banner</html>");
		// Fires page-finished by hand so the banner counts as loaded before the pause.
		Shadows.shadowOf(banner).getWebViewClient().onPageFinished(banner, ads.baseUrl());
		game.pause();
		// Pause and resume each need an idle, so the JavaScript they post reaches the banner
		// before the assertion.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:onPause()", Shadows.shadowOf(banner).getLastLoadedUrl());
		game.resume();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:onResume()", Shadows.shadowOf(banner).getLastLoadedUrl());
		// A second banner request shows that the resume reloaded the banner.
		assertNotNull(waitFor(ads, "ad=banner&offline=1", 2));
	}

	@Test
	public void ageAndClientIdReachTheQuery() throws Exception
	{
		// the privacy answer's age, as PrivacyPolicyManager hands it on
		SessionHandler.setUserAge(17);
		AdManager.setClientId("client-7");
		startGame(ads);
		Map<String, String> query = waitFor(ads, "event=init", 1);
		assertEquals("17", query.get("user_age"));
		// With age 17, the query carries adult_content=1.
		assertEquals("1", query.get("adult_content"));
		assertEquals("client-7", query.get("clientid"));
	}
}
