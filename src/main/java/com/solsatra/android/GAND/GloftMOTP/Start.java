/*
 * Sets up the launcher activity and opens the app on a black full-screen layout. In order,
 * onCreate fills static flags in MIDlet, WrapperConfig and AppHelper, calls super.onCreate, builds
 * the layout, and queues the display-size and cutout handlers. The static mainActivity and
 * layoutActivity fields let other classes reach this instance. onResume returns at once while
 * either screen dimension is still 0.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.InputHelper;
import javax.microedition.midlet.BaseActivity;
import javax.microedition.midlet.MIDlet;

public class Start extends BaseActivity {

	/**
	 * Starts at 0 and is not set in this file; onResume returns early while it or screenWidth is
	 * 0.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * Set at the very start of onCreate; DisplayCutoutHelper reads it, so it must be assigned
	 * before any helper is built.
	 */
	public static Start mainActivity = null;

	View dummyTextView;
	public static Start layoutActivity;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		// Assigned first so that everything later in onCreate, and anything queued from it, sees
		// this instance.
		Start.mainActivity = this;
		MIDlet.currentActivity = this;
		// Runtime screen orientation
		com.solsatra.android.wrapper.WrapperConfig.orientation = "sensorLandscape";

		String s = Build.MODEL;
		s = "Phone Model: " + s;

		int j = Build.VERSION.SDK_INT;
		s = "Phone SDK: " + j;

		WindowManager wm = (WindowManager) getSystemService("window");
		Display display = wm.getDefaultDisplay();
		int phoneWidth = display.getWidth();
		int phoneHeight = display.getHeight();
		s = "Phone Width: " + phoneWidth;
		s = "Phone Height: " + phoneHeight;

		javax.microedition.b.c.j(1.0f, 1.0f);

		com.solsatra.android.wrapper.WrapperConfig.singleAxisAutoAlign = ("" .compareTo("Single_axis_auto_align") == 0);
		com.solsatra.android.wrapper.WrapperConfig.multipleAxisAutoAlign = ("" .compareTo("Multiple_axis_auto_align") == 0);
		javax.microedition.b.c.ar(false);
		javax.microedition.b.c.as(true);
		javax.microedition.b.c.ge(-7);
		javax.microedition.b.c.gf(-8);
		MIDlet.debugMode = false;
		MIDlet.immersiveMode = false;

		MIDlet.fpsCapped = false;
		MIDlet.soundMuted = false;
		MIDlet.landscapeOnly = false;
		MIDlet.phoneStateDenied = false;
		MIDlet.wrapperOptionOne = true;
		MIDlet.portraitOnly = false;

		MIDlet.dataReady = false;

		MIDlet.fpsLimit = 5;
		com.solsatra.android.wrapper.WrapperConfig.primaryFeature = false;
		com.solsatra.android.wrapper.WrapperConfig.secondaryFeature = false;

		com.solsatra.android.wrapper.WrapperConfig.extraFeature = false;
		com.solsatra.android.wrapper.WrapperConfig.extraFeatureAlt = false;
		com.solsatra.android.wrapper.WrapperConfig.defaultBehavior = true;
		com.solsatra.android.wrapper.WrapperConfig.restrictedBehavior = false;

		// Compares a literal with itself, so the flag is always true.
		com.solsatra.android.wrapper.WrapperConfig.sensorLandscape = ("sensorLandscape" .compareTo("sensorLandscape") == 0);

		AppHelper.initialState = 0;

		AppHelper.initialMode = 0;
		AppHelper.initialOption = 0;

		AppHelper.initialLevel = 0;
		AppHelper.initialIndex = 0;

		int num = Build.VERSION.SDK_INT;
		AppHelper.sdkSpecificValue = 0;

		MIDlet.touchEnabled = false;
		MIDlet.wrapperOptionEight = true;
		MIDlet.multipleJar = false;
		MIDlet.keepAlive = false;
		MIDlet.wrapperOptionThree = true;

		com.solsatra.android.wrapper.WrapperConfig.distributionCode = "GAND";

		com.solsatra.android.wrapper.WrapperConfig.variantEnabled = false;
		com.solsatra.android.wrapper.WrapperConfig.variantEnabledAlt = false;
		com.solsatra.android.wrapper.WrapperConfig.gameCode = "MOTR";
		com.solsatra.android.wrapper.WrapperConfig.productCode = "BFLL";
		com.solsatra.android.wrapper.WrapperConfig.productCodeAlt = "BFL4";
		com.solsatra.android.wrapper.WrapperConfig.codesEnabled = true;

		com.solsatra.android.wrapper.WrapperConfig.codesOverride = false;

		String minOS = "14.0";
		com.solsatra.android.wrapper.WrapperConfig.minOsVersion = minOS;
		// The comparison is by string order, not by number: "14.0" against "14.0" gives 0, so the
		// flag is true, while "9.0" would also pass, because '9' sorts after '1'.
		com.solsatra.android.wrapper.WrapperConfig.osVersionSupported = ("14.0".compareTo(minOS) >= 0);

		MIDlet.backPressed = false;
		MIDlet.wrapperOptionNine = false;
		MIDlet.wrapperOptionTwo = true;

		com.solsatra.android.wrapper.WrapperConfig.distributionCode = com.solsatra.android.wrapper.WrapperConfig.distributionCode;

		MIDlet.VERSION = "11600";

		MIDlet.versionName = "1.1.6";

		com.solsatra.android.wrapper.WrapperConfig.modeSetting = 2;

		com.solsatra.android.wrapper.WrapperConfig.optionalFeature = false;
		com.solsatra.android.wrapper.WrapperConfig.optionalFeatureAlt = false;
		com.solsatra.android.wrapper.WrapperConfig.experimentalFeature = false;
		com.solsatra.android.wrapper.WrapperConfig.experimentalFeatureAlt = false;
		
		com.solsatra.android.wrapper.WrapperConfig.wrapperEnabled = true;
		com.solsatra.android.wrapper.WrapperConfig.wrapperMode = 0;
		MIDlet.needsPermissions = false;
		com.solsatra.android.wrapper.WrapperConfig.offsetSetting = 0;
		com.solsatra.android.wrapper.WrapperConfig.offsetSettingAlt = 0;

		// super.onCreate must run on both paths, because Android requires it; on the skip path no
		// layout, input or settings setup happens.
		if (AppHelper.shouldSkipStartup(this, "")) {
			super.onCreate(icicle);
			return;
		}

		super.onCreate(icicle);

		String s1 = Build.MODEL;
		s1 = " Phone model " + s1;

		j = Build.VERSION.SDK_INT;
		s1 = " Phone sdk " + j;

		// SDK 19 and higher set kitKatOrLater; lower levels leave it at whatever value it held
		// before.
		if (j >= 19) {
			com.solsatra.android.wrapper.WrapperConfig.kitKatOrLater = true;
		}

		// Runs only on the full startup path, after super.onCreate.
		InputHelper.init(this);

		MIDlet.wrapperOptionFour = true;
		com.solsatra.android.wrapper.WrapperConfig.startupFlag = false;

		com.solsatra.android.wrapper.WrapperConfig.startupText = "";
		com.solsatra.android.wrapper.WrapperConfig.startupTextAlt = "";

		com.solsatra.android.wrapper.WrapperConfig.startupTextEnabled = false;

		// The content is a black LinearLayout holding one black TextView that fills it.
		LinearLayout layout = new LinearLayout(this);
		layoutActivity = this;
		dummyTextView = new TextView(this);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		android.widget.FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				layoutParams);
		layout.addView(dummyTextView, frameLayoutParams);
		layout.setBackgroundColor(Color.parseColor("#FF000000"));
		dummyTextView.setBackgroundColor(Color.parseColor("#FF000000"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(layoutParams);
		setContentView(layout);

		// Window insets carry display-cutout data only from API 28, so the listener is attached
		// only there.
		if (Build.VERSION.SDK_INT >= 28) {
		    layout.setOnApplyWindowInsetsListener(new DisplayCutoutListener(this));
		}
		// post queues DisplaySizeUpdater on the view, so it runs after onCreate returns and the
		// view is attached.
		dummyTextView.post(new DisplaySizeUpdater(this));

		if (MIDlet.wrapperOptionFour) {
		}
		// Settings are initialized last, after the content view is in place.
		Settings2.getInstance().init();
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (MIDlet.wrapperOptionFour) {
		}
		if (MIDlet.wrapperOptionFive) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (MIDlet.wrapperOptionFour) {
		}
		if (MIDlet.wrapperOptionFive) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Skips the remaining resume work until both dimensions are known.
		if (screenWidth == 0 || screenHeight == 0) {
			return;
		}

		if (MIDlet.wrapperOptionFour) {
		}
		if (MIDlet.wrapperOptionFive) {
		}
	}
}
