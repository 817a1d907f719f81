/*
 * Shows an MRAID banner through MRAIDEventHandler.show over the content view of a plain activity.
 * The test then runs the calls the page makes on its bridge: expand and close, collapse through
 * closeFullScreenAd, and open and playVideo, each of which starts a view intent.
 */
package com.solsatra.glads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.glads.mraid.MRAIDView;

import javax.microedition.J2meRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(J2meRunner.class)
public class MraidTest
{
	@After
	public void tearDown() throws Exception
	{
		FullScreenTest.setAdView(null);
	}

	@Test
	public void bannerLoadsExpandsClosesAndOpensNativeFeatures() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FullScreenTest.setAdView(activity);
		// timeFinishLoading is cleared first so that the later not-null check proves
		// onPageFinished set it.
		AdState.timeFinishLoading = null;
		MRAIDView banner = MRAIDEventHandler.show("http://127.0.0.1/", "<html><body>banner</body></html>");
		assertSame(activity.findViewById(android.R.id.content), banner.getParent());
		shadowOf(banner).getWebViewClient().onPageFinished(banner, "http://127.0.0.1/");
		assertNotNull(AdState.timeFinishLoading);

		// The page's calls on its bridge
		banner.expand();
		// An expanded banner counts as an open full-screen ad.
		assertTrue(AdManager.isFullScreenAdOpen());
		banner.close();
		assertFalse(MRAIDEventHandler.isExpanded());
		// the back key (the MIDlet's closeFullScreenAd) collapses it too
		banner.expand();
		AdManager.closeFullScreenAd();
		assertFalse(AdManager.isFullScreenAdOpen());

		banner.open("http://127.0.0.1/click");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/click", browser.getDataString());
		banner.playVideo("http://127.0.0.1/ad.mp4");
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals("video/*", video.getType());
		assertEquals("http://127.0.0.1/ad.mp4", video.getDataString());
	}
}
