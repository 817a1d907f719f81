/*
 * Runs the full-screen HTML ad as an Android activity whose state sits in static fields, so static
 * helpers such as handleBackKey and dismiss can reach the current ad. onCreate reads the ad ids
 * and page from the intent extras and builds a FrameLayout holding a JavaScript-enabled WebView
 * with a JSInterface bridge. It then loads the page and sets AdManager's full-screen state to 1.
 * The lifecycle callbacks check that state before they send a tracking event, pause the video and
 * web view, or start ResumeThread. Focus changes call the page's onPauseActive and onResumeActive,
 * and onDestroy hands cleanup to CleanupThread.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.a.a.a.a.session.PartnerConfig;
import com.a.a.a.a.session.WebSessionHandle;
import com.a.a.a.a.session.impl.AdSession;
import com.a.a.a.a.session.impl.DisplaySession;
import com.callazo.tracking.SessionManager;
import com.cyrerel.sdk.core.WebViewTracker;
import com.google.android.gms.b.b.a.b;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.midlet.MIDlet;

/**
 * Full-screen ad state lives in static fields. The activity shows the ad's page (intent extras) in a
 * web view with the page's JSInterface.
 */
public class GLAdFullScreen extends Activity {
	public static Date timeStartLoading = null;
	public static Date timeFinishLoading = null;
	public static Date timeShown = null;
	public static String clickUrl = null;
	public static String impressionUrl = null;
	public static String adType = null;

	/**
	 * True between onCreate and onDestroy; dismiss finishes the activity only while this is true.
	 */
	static boolean active = false;
	static Activity activity = null;
	static FrameLayout rootLayout; // Keeps reference to the parent layout
	private static final AtomicBoolean initLock = new AtomicBoolean(false);
	static int pauseCount = 0; // Number of times the ad activity has been paused
	static com.a.a.a.a.session.SessionHandle adInstance = null;
	static RelativeLayout videoContainer = null;
	static VideoView videoView = null;
	static ViewGroup.LayoutParams layoutParams = null;
	static boolean videoPlaying = false;
	public static ClickDetection adState = new ClickDetection();
	static WebView webView = null;
	static boolean adLoaded = false;
	/**
	 * Set by the page through JSInterface.checkBackPressed. When true, the back key goes to the
	 * page instead of closing the ad.
	 */
	static boolean backPressEnabled = false;
	public static boolean paused = false;
	public static boolean closeRequested = false;
	/**
	 * Instance field, set when focus is lost while not paused, so that only the next focus gain
	 * calls onResumeActive.
	 */
	private boolean backPressPending = false;
	private static boolean eventSent = false;
	private static boolean videoCompleted = false;

	private static String impressionLink = null;
	private static String clickLink = null;
	private static int adFormat;
	public static int creativeId = -1;
	private static int campaignId = -1;
	private static int locationId = -1;
	private static String viewabilitySdk = null;
	private static boolean containsVideo = false;
	private static String videoUrl = null;

	private static long videoStartTime = 0;
	private static long startTime = 0;

	/**
	 * Returns its argument unchanged.
	 */
	static boolean access$000(boolean z) {
		return z;
	}

	/**
	 * Each of these access$ helpers ignores its argument, clears one static field and returns
	 * null.
	 */
	static ViewGroup.LayoutParams access$300(ViewGroup.LayoutParams params) {
		layoutParams = null;
		return null;
	}

	static WebView access$400(WebView view) {
		webView = null;
		return null;
	}

	static FrameLayout access$500(FrameLayout layout) {
		rootLayout = null;
		return null;
	}

	static com.a.a.a.a.session.SessionHandle access$800(com.a.a.a.a.session.SessionHandle handle) {
		adInstance = null;
		return null;
	}

	/**
	 * Always returns null, so JSInterface.playVideo hands PlayVideoTask a null bitmap.
	 */
	static Bitmap access$1000(String url) {
		return null;
	}

	/**
	 * Clears adLoaded and returns false, whatever the argument.
	 */
	static boolean access$1800(boolean z) {
		adLoaded = false;
		return false;
	}

	/**
	 * The back key has three outcomes. A playing video is closed through JSInterface; otherwise a
	 * page that enabled back handling gets onBackPressed(); otherwise the ad state is reset.
	 */
	static void handleBackKey() {
		if (!videoPlaying) {
			if (backPressEnabled && webView != null) {
				try {
					// If the page cannot be reached, the error is ignored and the ad stays open.
					webView.loadUrl("javascript:onBackPressed()");
				} catch (Exception e) {
				}
			} else {
				AdManager.resetAdState(false, false);
			}
		} else {
			GLAdFullScreen$JSInterface.handleBackKey();
		}
	}

	static void dismiss() {
		// With neither a web view nor a video view there is nothing to tear down, so the activity
		// is just finished if it is still active. Otherwise DismissTask is posted to the ad view.
		if (webView == null && videoView == null) {
			if (active) {
				activity.finish();
			}
		} else {
			AdManager.getAdView().post(new DismissTask());
		}
	}

	/**
	 * True for every fullScreenAdState except 2, and false if reading the state throws.
	 */
	static boolean isSdkEnabled() {
		boolean enabled = false;
		try {
			if (AdManager.fullScreenAdState != 2) {
				enabled = true;
			}
		} catch (Exception e) {
		}
		return enabled;
	}

	@Override
	public void onBackPressed() {
		handleBackKey();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// MIDlet.cursorIndex is 1 while this activity lives; onDestroy sets it to 2.
		MIDlet.cursorIndex = 1;
		active = true;
		activity = this;
		MIDlet.wrapperOptionSeven = true;

		Intent intent = this.getIntent();
		// Missing ids default to -1, and onPause sends its event only when creativeId is not -1.
		creativeId = intent.getIntExtra("creativeId", -1);
		campaignId = intent.getIntExtra("campaignId", -1);
		locationId = intent.getIntExtra("locationId", -1);
		// adFormat defaults to 0. onPause picks one format value for 1 and the other value for
		// anything else.
		adFormat = intent.getIntExtra("adFormat", 0);
		viewabilitySdk = intent.getStringExtra("viewabilitySdk");
		startTime = System.currentTimeMillis();
		timeShown = AdTimer.now();
		rootLayout = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		GLAdFullScreen$JSInterface jsInterface = new GLAdFullScreen$JSInterface();
		jsInterface.context = this;
		// The page reaches playVideo and checkBackPressed through the global JavaScript name
		// JSInterface. The interface needs this activity as its context to post work to the UI
		// thread.
		webView.addJavascriptInterface(jsInterface, "JSInterface");
		rootLayout.addView(webView);
		setContentView(rootLayout);
		// The page HTML and its base URL both come from intent extras; the base URL resolves
		// relative links in the page.
		webView.loadDataWithBaseURL(intent.getStringExtra("baseUrl"), intent.getStringExtra("html"), "text/html", "UTF-8", null);
		// adLoaded is set as soon as loading starts, not when the page finishes loading.
		adLoaded = true;
		// The ad names its measurement partner: both SDKs then measure its web view until dismiss.
		if (viewabilitySdk != null) {
			AdSession session = new DisplaySession(this, viewabilitySdk, new PartnerConfig(viewabilitySdk));
			adInstance = new WebSessionHandle();
			adInstance.sessionId = session.sessionInfo.sessionId;
			SessionManager.getInstance().attach(this);
			SessionManager.registerSession(adInstance, session);
			adInstance.startTracking(webView, this);
			WebViewTracker.create(this).createSession(webView).isActive();
		}
		// State 1 marks a shown ad; onPause and onResume do their ad work only in this state.
		AdManager.setFullScreenAdState(1, false);
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs on CleanupThread after super.onDestroy, not on the UI thread.
		active = false;
		activity = null;
		MIDlet.cursorIndex = 2;
		super.onDestroy();
		new CleanupThread(this).start();
	}

	@Override
	protected void onPause() {
		paused = true;
		// pauseCount grows on every pause and is not reset here.
		pauseCount++;
		if (AdManager.fullScreenAdState == 1) {
			// The event is filled into a new b and passed to AdManager.trackEvent. Its aoy field
			// holds whole seconds since onCreate; for example, 12,700 ms gives 12.
			if (!eventSent && creativeId != -1) {
				b b1 = new b();
				b1.aou = 165062;
				b1.aov = 165064;
				b1.aow = TrackingCodes.CODE_ERROR;
				b1.Vv = creativeId;
				b1.Vw = campaignId;
				b1.Vx = locationId;
				b1.VL = adFormat == 1 ? 182346 : 182345;
				b1.aoB = "0";
				b1.aoy = (int) ((System.currentTimeMillis() - startTime) / 1000);
				AdManager.trackEvent(b1);
			}
			// A playing video is suspended, and errors from suspend are ignored.
			if (videoPlaying && videoView != null) {
				try {
					videoView.suspend();
				} catch (Exception e) {
				}
			}
			if (webView != null) {
				// The web view is paused by posting WebViewPauseTask to the ad view, not by a
				// direct call.
				AdManager.getAdView().post(new WebViewPauseTask());
			}
		}
		super.onPause();
		// ScreenModeHelper.reset runs on every pause whatever the ad state, and again in onResume
		// and on focus loss.
		com.solsatra.android.wrapper.ScreenModeHelper.reset(this);
	}

	@Override
	protected void onResume() {
		paused = false;
		// Resume work runs on ResumeThread, and only while the ad is in state 1.
		if (AdManager.fullScreenAdState == 1) {
			new ResumeThread().start();
		}
		com.solsatra.android.wrapper.ScreenModeHelper.reset(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (webView != null) {
			try {
				if (hasFocus) {
					if (backPressPending) {
						backPressPending = false;
						webView.loadUrl("javascript:onResumeActive()");
					}
					com.solsatra.android.wrapper.ScreenModeHelper.onFocusGained(this);
				} else {
					// Only a focus loss while the activity is not paused notifies the page.
					if (!paused) {
						backPressPending = true;
						webView.loadUrl("javascript:onPauseActive()");
					}
					com.solsatra.android.wrapper.ScreenModeHelper.reset(this);
				}
			} catch (Exception e) {
			}
		}
	}
}
