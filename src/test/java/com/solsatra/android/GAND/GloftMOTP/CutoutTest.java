/*
 * Builds Start under Robolectric and checks two things about its screen set-up. The window-insets
 * listener it puts on its content layout must hand back the same insets it receives when they
 * carry a display cutout. In portrait, the measured width must still be larger than the height.
 * Both tests call keepTestJvm first and runClassCheckNow last, so the class check Start leaves
 * waiting ends within the same test.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import javax.microedition.J2meRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Start's screen measurement and its display cutout listener (API 28+). */
@RunWith(J2meRunner.class)
public class CutoutTest
{
	@Test
	public void startInstallsTheCutoutListenerWhichLeavesTheInsetsAsTheyAre() throws Exception
	{
		LaunchTest.keepTestJvm();
		Start start = Robolectric.buildActivity(Start.class).create().get();
		View layout = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		// View does not expose this listener, so it is read by reflection from the mListenerInfo
		// holder of the layout's first child.
		View.OnApplyWindowInsetsListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.getField(layout, "mListenerInfo"), "mOnApplyWindowInsetsListener");
		// An 80 px cutout along the top edge only.
		WindowInsets insets = new WindowInsets.Builder()
				.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null)).build();
		// The cutout reaches a helper built on Start's display; the insets pass on unchanged
		assertSame(insets, listener.onApplyWindowInsets(layout, insets));
		// Start's class check, woken now rather than in a later test
		LaunchTest.runClassCheckNow();
	}

	@Test
	@Config(qualifiers = "port")
	public void aPortraitScreenIsMeasuredTurnedToLandscape() throws Exception
	{
		LaunchTest.keepTestJvm();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.screenWidth > start.screenHeight);
		LaunchTest.runClassCheckNow();
	}
}
