/*
 * Tests the HTML full-screen ad activity GLAdFullScreen. Three behaviours are covered: the game's
 * back key closes it, the page's JSInterface bridge plays a video and takes over the back key, and
 * a measurement session tied to the ad's WebView runs against a stub measurement server. setAdView
 * puts the view the ads show over into AdManager's private static field. open builds the activity
 * from the same extras a real launch carries. Ad state, backPressEnabled and adView are static, so
 * tearDown resets them after each test.
 */
package com.solsatra.glads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.a.a.a.a.tracking.SessionTracker;
import com.callazo.tracking.FeatureGate;
import com.callazo.tracking.ScriptLoader;
import com.cyrerel.sdk.core.WebViewTracker;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.WrapperConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import javax.microedition.J2meRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.MeasurementServer;
import stubserver.StubServer;

@RunWith(J2meRunner.class)
public class FullScreenTest
{
	/** The ad view AdManager.init takes from the root view: the ads show over it. */
	static void setAdView(Activity activity) throws Exception
	{
		Field f = AdManager.class.getDeclaredField("adView");
		f.setAccessible(true);
		// A null activity clears the field; otherwise the activity's content view is used.
		f.set(null, activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content));
	}

	/** Opens the full-screen HTML ad as its intent carries it. */
	static ActivityController<GLAdFullScreen> open(String partner)
	{
		// The ad's HTML, creative id and measurement partner all travel as intent extras; the
		// first two tests pass a null partner.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GLAdFullScreen.class)
				.putExtra("html", "<html><body>ad</body></html>").putExtra("creativeId", 7)
				.putExtra("viewabilitySdk", partner);
		return Robolectric.buildActivity(GLAdFullScreen.class, intent).setup();
	}

	@After
	public void tearDown() throws Exception
	{
		// Idling after the reset lets any close work it posted finish before the next test starts.
		AdManager.resetAdState(false, false);
		shadowOf(Looper.getMainLooper()).idle();
		GLAdFullScreen.backPressEnabled = false;
		setAdView(null);
	}

	@Test
	public void backKeyClosesOpenFullScreenAd() throws Exception
	{
		WrapperConfig.wrapperEnabled = true;
		GameMIDlet game = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		setAdView(game);
		GLAdFullScreen ad = open(null).get();
		assertTrue(AdManager.isFullScreenAdOpen());

		// onKeyUp returns true, meaning the game consumed the back key by closing the ad.
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdManager.isFullScreenAdActive());
		assertTrue(ad.isFinishing());
		// The static webView is cleared when the ad closes.
		assertNull(GLAdFullScreen.webView);
	}

	@Test
	public void pageJsInterfacePlaysVideoAndTakesBackKey() throws Exception
	{
		ActivityController<GLAdFullScreen> c = open(null);
		setAdView(c.get());
		// The bridge is fetched under the name "JSInterface", the name under which it was added to
		// the WebView.
		GLAdFullScreen$JSInterface js = (GLAdFullScreen$JSInterface) shadowOf(GLAdFullScreen.webView).getJavascriptInterface("JSInterface");

		js.playVideo("http://127.0.0.1/ad.mp4", "", "videoDone", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GLAdFullScreen.videoView instanceof VideoView);
		// A back press while the video plays removes the video and calls the page's callback,
		// videoDone, as a javascript: URL.
		c.get().onBackPressed();
		assertNull(GLAdFullScreen.videoView);
		assertEquals("javascript:videoDone()", shadowOf(GLAdFullScreen.webView).getLastLoadedUrl());

		// With "true", the page takes the back key: the press is passed to its onBackPressed() and
		// the ad stays open.
		js.checkBackPressed("true");
		c.get().onBackPressed();
		assertEquals("javascript:onBackPressed()", shadowOf(GLAdFullScreen.webView).getLastLoadedUrl());
		assertTrue(AdManager.isFullScreenAdOpen());
		// With "no", back presses close the ad again.
		js.checkBackPressed("no");
		c.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdManager.isFullScreenAdActive());
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void measurementRunsOnTheAdsWebViewUntilItCloses() throws Exception
	{
		StubServer server = new StubServer();
		MeasurementServer measurement = new MeasurementServer(server);
		// Both the script URL and the status base point at the stub server, so the test needs no
		// network.
		ScriptLoader.scriptUrl = measurement.scriptUrl();
		WebViewTracker.statusBase = measurement.statusBase();
		try
		{
			ActivityController<GLAdFullScreen> c = open("acme");
			setAdView(c.get());
			// The session starts asynchronously, so each of up to 200 passes sleeps 25 ms and also
			// moves the main looper's clock forward 25 ms.
			for (int i = 0; i < 200 && !SessionTracker.getInstance().hasActiveSessions(); i++)
			{
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			}
			// SDK-1: the script ran in the ad's page and the session is live; SDK-2 asked its switch
			assertTrue(SessionTracker.getInstance().hasActiveSessions());
			assertTrue(shadowOf(GLAdFullScreen.webView).getLastLoadedUrl().startsWith("javascript:"));
			assertTrue(server.requests.stream().anyMatch(r -> r.uri.startsWith(MeasurementServer.STATUS_PATH)));

			AdManager.closeFullScreenAd();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(SessionTracker.getInstance().hasActiveSessions());
			assertNull(GLAdFullScreen.adInstance);
		}
		finally
		{
			// setScript is private, so it is called by reflection to clear the loaded script and
			// keep it from reaching later tests.
			Method reset = FeatureGate.class.getDeclaredMethod("setScript", String.class);
			reset.setAccessible(true);
			reset.invoke(null, (Object) null);
			server.stop();
		}
	}
}
