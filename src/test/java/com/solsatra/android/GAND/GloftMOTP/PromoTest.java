/*
 * Runs AdServerActivity and the promo pages against a local StubServer whose routes answer from
 * fields the tests change. providers and list give the provider and list answers, validity always
 * answers "1", and close.png serves a small PNG. setUp points AdManager.server at this server and
 * clears the activity and context the wrapper keeps before building the screen. tearDown stops the
 * server and resets AdManager's static flags, so tests do not depend on each other's order.
 * waitFor drains the main looper while background loaders finish, and query and lastUri let tests
 * compare the exact request the code sent.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import com.solsatra.android.wrapper.AndroidUtils;
import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.CipherUtils;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** The in-game promo against the stand-in server: provider list, banner, interstitial and video page. */
@RunWith(J2meRunner.class)
public class PromoTest
{
	private StubServer server;
	/**
	 * volatile because the routes read these when a request arrives while the test thread changes
	 * them between loads; null makes a route answer 500.
	 */
	private volatile String providers, list;
	private AdServerActivity screen;

	@Before
	public void setUp() throws Exception
	{
		server = new StubServer();
		server.route("/promo/providers", (r, reply) -> answer(providers, reply));
		server.route("/promo/list", (r, reply) -> answer(list, reply));
		server.route("/promo/validity", (r, reply) -> answer("1", reply));
		server.route("/promo/close.png", (r, reply) -> {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A 4x4 RGB image written by ImageIO gives the video page a close-button picture it
			// can decode.
			ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
			reply.body = png.toByteArray();
			return 200;
		});
		AdManager.server = server.base();
		// Started by its Intent with no game before it: no activity left with the wrapper by other tests
		TrackingTest.set(AndroidUtils.class, "activity", null);
		TrackingTest.set(AndroidUtils.class, "context", null);
		// Built from an explicit Intent and taken through resume, so whatever the screen asks the
		// server on start happens before the test body.
		screen = Robolectric.buildActivity(AdServerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AdServerActivity.class)).setup().get();
	}

	@After
	public void tearDown()
	{
		server.stop();
		AdManager.server = "http://127.0.0.1";
		// Every static flag a test can flip is reset here, so the next test starts with nothing
		// running and both states at "none".
		AdManager.validityOk = AdManager.running = AdManager.pending = AdManager.interstitialRunning = false;
		AdManager.loadState = AdManager.currentProvider = "none";
	}

	/**
	 * Shared responder: a null body gives a 500 failure, and anything else, an empty string
	 * included, gives a 200 text reply.
	 */
	private static int answer(String body, StubServer.Reply reply)
	{
		if (body == null)
			return 500;
		reply.text(body);
		return 200;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 10 ms for up to 15 s, draining the main looper each round so work posted by
		// background threads runs; the last idle runs whatever was posted just as the condition
		// turned true.
		for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(10))
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void load() throws InterruptedException
	{
		// Calls the loader directly on a new thread rather than through a button, and waits for it
		// to end; anything it posts to the main thread runs in waitFor's idles.
		Thread t = new Thread(new AdConfigLoader(screen.adManager));
		t.start();
		waitFor(() -> !t.isAlive());
	}

	private static Intent nextStarted()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Returns the last matching request, so a test sees the newest of several loads, or null when
	 * none matched.
	 */
	private String lastUri(String path)
	{
		String uri = null;
		for (StubServer.Request r : server.requests)
			if (r.uri.startsWith(path))
				uri = r.uri;
		return uri;
	}

	/**
	 * Rebuilds the query the app must send from the same device values, so assertions compare
	 * whole URIs; spaces are removed from manufacturer_model.
	 */
	private static String query()
	{
		return "?lang=en&country=" + Locale.getDefault().getCountry() + "&game=MOTR&android=" + AppHelper.getAndroidId()
				+ "&udid=" + AppHelper.getUdid() + "&hdidfv=" + AppHelper.getHdidfv() + "&device="
				+ (Build.MANUFACTURER + "_" + Build.MODEL).replace(" ", "") + "&fw=" + Build.VERSION.RELEASE + "&version=1.1.6";
	}

	/**
	 * Indexes the children of the content view's first child; the tests use 0 to load videos, 1
	 * for an interstitial, 3 to close the banner and 4 as the free-cash button.
	 */
	private View button(int index)
	{
		return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	@Test
	public void loadFillsTheRequestAndTriesProvidersWithVideosAndWallFolded() throws Exception
	{
		// The validity check answers yes: the free-cash button shows.
		waitFor(() -> button(4).getVisibility() == View.VISIBLE);
		// Validity is asked with the shared query plus is_pau=0.
		assertEquals("/promo/validity" + query() + "&is_pau=0", lastUri("/promo/validity"));

		// Both video kinds are present with direct first, so the provider becomes DIRECT_AND_WALL
		// and the videos page opens.
		providers = "A|GL_DIRECTVIDEOS|B|GL_VIDEOSWALL";
		button(0).performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		assertEquals(AdServerVideos.class.getName(), started[0].getComponent().getClassName());
		assertTrue(started[0].getStringExtra("url"), started[0].getStringExtra("url").startsWith(server.base() + "/promo/videos?lang=en&country="));
		assertEquals("DIRECT_AND_WALL", AdManager.currentProvider);
		assertEquals("/promo/providers" + query() + "&is_pau=0", lastUri("/promo/providers"));

		// Load again once the first has ended
		waitFor(() -> !AdManager.pending);
		// The wall comes first here, behind a FREE: prefix, which flips the order to
		// WALL_AND_DIRECT; the prefix does not stop the match.
		providers = "FREE:GL_VIDEOSWALL|X|GL_DIRECTVIDEOS";
		button(0).performClick();
		waitFor(() -> AdManager.currentProvider.equals("WALL_AND_DIRECT"));
		// One of the two alone is tried where it stands.
		providers = "X|GL_VIDEOSWALL|GL_OTHER";
		load();
		assertEquals("GL_VIDEOSWALL", AdManager.currentProvider);
		// None of these answers raised the error dialog.
		assertFalse(AdManager.errorDialogShown);
	}

	@Test
	public void emptyZeroFailedOrUnknownAnswerShowsTheErrorDialog() throws Exception
	{
		// Empty, "0", a 500 (null) and a list with no known provider must each end with the
		// PROMO_NO_ADS dialog showing.
		for (String answer : new String[] {"", "0", null, "X|Y"})
		{
			providers = answer;
			load();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(answer, dialog.isShowing() && AdManager.errorDialogShown);
			assertEquals(screen.getString(R.string.PROMO_NO_ADS), shadowOf(dialog).getMessage().toString());
			// Dismissed, so the next round cannot pass on a dialog still showing from this one.
			dialog.dismiss();
		}
	}

	@Test
	public void bannerLoadsTheEncryptedLoaderPageAndOpensLinksOutside() throws Exception
	{
		// SOLSATRA is the provider and also appears in the list, so the banner page is loaded.
		providers = "SOLSATRA";
		list = "OTHER|SOLSATRA";
		load();
		AdManager manager = screen.adManager;
		waitFor(() -> manager.webView != null && shadowOf(manager.webView).getLastLoadedUrl() != null);
		WebView web = manager.webView;
		String url = shadowOf(web).getLastLoadedUrl();
		String prefix = server.base() + "/promo/banner?data=";
		assertTrue(url, url.startsWith(prefix) && url.endsWith("&enc=1"));
		// The data parameter sits between the prefix and the six characters of &enc=1; decrypting
		// it must give the shared query without its leading question mark.
		assertEquals(query().substring(1) + "&is_pau=0", CipherUtils.decrypt(url.substring(prefix.length(), url.length() - 6)));
		assertEquals("/promo/list" + query() + "&is_pau=0", lastUri("/promo/list"));
		// The banner stays hidden until its page reports it has finished.
		assertEquals(View.GONE, web.getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Finishing the page by hand is what shows the banner, sets loadState to SOLSATRA and
		// clears running.
		client.onPageFinished(web, url);
		waitFor(() -> web.getVisibility() == View.VISIBLE && AdManager.loadState.equals("SOLSATRA") && !AdManager.running);

		// link: opens its address outside in an ACTION_VIEW intent, goto: loads it in the same
		// WebView, and market: URLs are handed out unchanged.
		client.shouldOverrideUrlLoading(web, "link:http://example.com/offer");
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/offer", view.getDataString());
		client.shouldOverrideUrlLoading(web, "goto:" + server.base() + "/promo/next.html");
		assertEquals(server.base() + "/promo/next.html", shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, "market://details?id=com.example.game");
		assertEquals("market://details?id=com.example.game", nextStarted().getDataString());

		// Close: the loader has ended, so the banner is cleared.
		button(3).performClick();
		waitFor(() -> web.getVisibility() == View.GONE);
	}

	/**
	 * Each call builds a fresh activity, so every link below is tried on a page of its own.
	 */
	private AdServerInterstitial interstitial(String page)
	{
		return Robolectric.buildActivity(AdServerInterstitial.class,
				new Intent(screen, AdServerInterstitial.class).putExtra("url", page)).setup().get();
	}

	@Test
	public void interstitialOpensTheFirstWebPageOfTheListAndFollowsItsLinks() throws Exception
	{
		// A list with no interstitial frees the button for the next try.
		list = "0";
		// The list "0" holds no interstitials, and interstitialRunning dropping shows the button
		// was freed.
		button(1).performClick();
		waitFor(() -> !AdManager.interstitialRunning);
		String page = server.base() + "/promo/page.html";
		// Entries are URL-encoded; the ftp entry is passed over, so the http page after it is the
		// one opened.
		list = "INTERSTITIALS:" + URLEncoder.encode("ftp://bad", "UTF-8") + "|" + URLEncoder.encode(page, "UTF-8");
		button(1).performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		assertEquals(AdServerInterstitial.class.getName(), started[0].getComponent().getClassName());
		assertEquals(page, started[0].getStringExtra("url"));
		assertEquals("/promo/list" + query() + "&interstitials=1&is_pau=0", lastUri("/promo/list"));
		String country = Locale.getDefault().getCountry();
		// The same load leaves adUrl set to a videos URL with from=MOTR and the version, is_pau
		// and width appended.
		assertTrue(screen.adManager.adUrl, screen.adManager.adUrl.startsWith(server.base() + "/promo/videos?lang=en&country="
				+ country + "&from=MOTR&device=") && screen.adManager.adUrl.contains("&version=1.1.6&is_pau=0&width="));
		waitFor(() -> !AdManager.interstitialRunning);

		AdServerInterstitial shown = interstitial(page);
		WebView web = shown.webView;
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.VISIBLE, web.getVisibility());
		// A plain link is followed inside the WebView and the activity stays open.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.base() + "/promo/next.html");
		assertEquals(server.base() + "/promo/next.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(shown.isFinishing());

		String self = screen.getPackageName();
		// Each pair is a link and what it must start: exit: starts nothing, link: and market: open
		// their address, and play: starts this package; every one closes the interstitial.
		String[][] links = {
				{"exit:", null},
				{"link:http://example.com/a", "http://example.com/a"},
				{"market://details?id=com.example", "market://details?id=com.example"},
				{"play:" + self + "?from=promo", self}};
		for (String[] link : links)
		{
			AdServerInterstitial one = interstitial(page);
			shadowOf(one.webView).getWebViewClient().shouldOverrideUrlLoading(one.webView, link[0]);
			Intent out = nextStarted();
			assertTrue(link[0], one.isFinishing());
			if (link[1] == null)
				assertNull(out);
			else if (link[0].startsWith("play:"))
				assertEquals(self, out.getComponent().getPackageName());
			else
				assertEquals(link[1], out.getDataString());
		}
		// A page that fails to load closes the interstitial.
		AdServerInterstitial failed = interstitial(page);
		WebViewClient client = shadowOf(failed.webView).getWebViewClient();
		// An error (-2 is WebViewClient.ERROR_HOST_LOOKUP) followed by the finished callback must
		// close the page rather than show it.
		client.onReceivedError(failed.webView, -2, "down", page);
		client.onPageFinished(failed.webView, page);
		assertTrue(failed.isFinishing());
	}

	@Test
	public void videoPagePlaysThroughItsJsInterfaceAndCallsThePageBack() throws Exception
	{
		AdServerVideos videos = Robolectric.buildActivity(AdServerVideos.class,
				new Intent(screen, AdServerVideos.class).putExtra("url", server.base() + "/promo/videos")).setup().get();
		// Resumed once the keyguard is gone: the page hears it.
		waitFor(() -> "javascript:onResume()".equals(shadowOf(videos.webView).getLastLoadedUrl()));
		// The page reaches the player through the object registered as JSInterface; the test calls
		// it as the page's script would.
		AdServerVideos.JSInterface js = (AdServerVideos.JSInterface) shadowOf(videos.webView).getJavascriptInterface("JSInterface");

		// Arguments are the video URL, the error callback, the completion callback and the
		// close-button image URL.
		js.playVideo(server.base() + "/v.mp4", "onErr", "onDone", server.base() + "/promo/close.png");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(videos.isPlayingVideo);
		assertEquals(server.base() + "/v.mp4", shadowOf(videos.videoView).getVideoURIString());
		ImageButton close = (ImageButton) videos.videoLayout.getChildAt(1);
		// A down then up touch on the close button stops playback and calls the page's error
		// callback.
		close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(videos.isPlayingVideo);
		assertEquals("javascript:onErr()", shadowOf(videos.webView).getLastLoadedUrl());

		// No button image: no close button; the end of the video calls the completion callback.
		js.playVideo(server.base() + "/v2.mp4", "onErr", "onDone", server.base() + "/none.png");
		shadowOf(Looper.getMainLooper()).idle();
		// Only the video remains in videoLayout when the button image cannot be fetched.
		assertEquals(1, videos.videoLayout.getChildCount());
		// The completion listener is fired directly, with null in place of a media player.
		shadowOf(videos.videoView).getOnCompletionListener().onCompletion(null);
		assertFalse(videos.isPlayingVideo);
		assertEquals("javascript:onDone()", shadowOf(videos.webView).getLastLoadedUrl());
	}
}
