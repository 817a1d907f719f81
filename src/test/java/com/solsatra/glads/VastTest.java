/*
 * Tests VAST video ads built by VASTFullScreen over a plain activity's content view, using a stub
 * server that answers the tracking pings. One test covers playing and then closing, one covers
 * refusing the next full-screen request at a location after a completed ad that returns to the
 * app, and one covers an ad with no media file. tearDown resets ad state and the ad location
 * because both are static.
 */
package com.solsatra.glads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import javax.microedition.J2meRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

@RunWith(J2meRunner.class)
public class VastTest
{
	private StubServer server;
	private ViewGroup content;

	@Before
	public void setUp() throws Exception
	{
		server = new StubServer();
		// The /track route answers every tracking ping with 200.
		server.route("/track", (request, reply) -> 200);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FullScreenTest.setAdView(activity);
		content = activity.findViewById(android.R.id.content);
	}

	@After
	public void tearDown() throws Exception
	{
		AdManager.resetAdState(false, false);
		AdManager.setAdLocation("", true);
		FullScreenTest.setAdView(null);
		server.stop();
	}

	private String vast(String media)
	{
		// A minimal VAST 2.0 document whose start and close trackers point at the stub server;
		// media is placed inside MediaFiles as given, and may be empty.
		return "<VAST version=\"2.0\"><Ad><InLine><Creatives><Creative><Linear><TrackingEvents>"
				+ "<Tracking event=\"start\">" + server.base() + "/track/start</Tracking>"
				+ "<Tracking event=\"close\">" + server.base() + "/track/close</Tracking>"
				+ "</TrackingEvents><MediaFiles>" + media + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
	}

	private boolean requested(String path) throws InterruptedException
	{
		// Pings are sent asynchronously, so this polls for an exact URI match for up to 5 s (200
		// tries of 25 ms).
		for (int i = 0; i < 200; i++)
		{
			if (server.requests.stream().anyMatch(r -> r.uri.equals(path)))
			{
				return true;
			}
			Thread.sleep(25);
		}
		return false;
	}

	@Test
	public void readyPlaysAndCloseResetsWithEventsTracked() throws Exception
	{
		new VASTFullScreen(vast("<MediaFile>http://127.0.0.1/ad.mp4</MediaFile>"), 1, 2, 3, false, null);
		assertTrue(AdManager.isFullScreenAdOpen());
		// The video is added as the last child of the content view, on top of the game.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof VideoView);
		assertTrue(requested("/track/start"));

		AdManager.closeFullScreenAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdManager.isFullScreenAdActive());
		// Closing removes the video, which leaves the content view empty.
		assertEquals(0, content.getChildCount());
		assertTrue(requested("/track/close"));
	}

	@Test
	public void completedAdThatReturnsToAppRefusesTheNextFullScreenAdAtItsLocation() throws Exception
	{
		server.route("/ads", (request, reply) -> { reply.text("ad"); return 200; });
		new VASTFullScreen(vast("<MediaFile>http://127.0.0.1/ad.mp4</MediaFile>"), 1, 2, 3, true, "menu");
		VideoView video = (VideoView) content.getChildAt(content.getChildCount() - 1);
		// Completion is fired by hand through the video's listener.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		String ads = server.base() + "/ads?ad=fullscreen&location=";
		// After the completed ad at "menu", a full-screen request for "menu" gets the fail string,
		// while "shop" still gets the server's "ad".
		assertEquals("Showing Interstitial Fail", AdManager.postData(ads + "menu&notifyrd=1", "", -1));
		assertEquals("ad", AdManager.postData(ads + "shop&notifyrd=1", "", -1));
	}

	@Test
	public void errorDismissesWithoutPlaying()
	{
		AdManager.fullScreenAdState = 0;
		// With empty MediaFiles, nothing is added and the ad is dismissed.
		new VASTFullScreen(vast(""), 1, 2, 3, false, null);
		assertFalse(AdManager.isFullScreenAdActive());
		assertEquals(0, content.getChildCount());
	}
}
