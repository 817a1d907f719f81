/*
 * Coordinates the app's ad layer. init() resolves the server base URL and reads device and account
 * data into static fields, then starts the cache and a background ad thread; after that, pauseAds
 * and resumeAds follow the host lifecycle. Each request body comes from buildRequestUrl, which
 * fills the placeholders of requestParamsTemplate and appends optional fields.
 * buildEncryptedPayload then wraps that whole query as one encrypted value, and postData posts it
 * as form data. Banner and full-screen progress live in static state integers: 2 is the starting
 * value and the one resetAdState restores, and state changes feed timing events into trackEvent.
 * All state is static and shared by every caller, so init must run before anything that reads
 * adView or the handler fields.
 */
package com.solsatra.glads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.CipherUtils;
import com.solsatra.android.wrapper.DisplayConfig;
import com.solsatra.android.wrapper.NativeUtils;
import com.solsatra.facade.NativeBridge;
import com.solsatra.glads.cache.CacheManager;
import com.solsatra.http.federation.FederationClient;
import com.google.android.gms.b.b.a.b;
import com.google.android.gms.ads.internal.mediation.vy;
import com.google.android.gms.ads.internal.mediation.wg;
import com.google.android.gms.ads.internal.mediation.wk;
import com.google.android.gms.ads.internal.mediation.xu;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.midlet.MIDlet;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members; nothing shown creates an instance, so every field acts as process-wide
 * state.
 */
public class AdManager {
	/**
	 * Account and game fields start as empty strings, so buildRequestUrl can substitute them even
	 * if never set; an unset field gives an empty query value.
	 */
	private static String gameVersion = "";
	private static String igpCode = "";
	private static int adviewDiff = 0;
	private static String anonymousAccount = "";
	private static String facebookId = "";
	private static String gliveUsername = "";
	private static String facebookAccessToken = "";
	private static String gameCenterUid = "";
	private static String clientId = "";
	private static String dataCenter = "";
	private static String googlePlusId = "";

	/**
	 * Set by init from the federation client, or from defaultBaseUrl when that is null or empty;
	 * initPath and the offline paths are appended to it.
	 */
	static String baseUrl = "";

	/**
	 * Root view taken in init and null until then; isAdShowing and the pixel-size placeholders in
	 * buildRequestUrl depend on it being set.
	 */
	private static ViewGroup adView = null;

	/**
	 * Appended raw as the last request parameter.
	 */
	static String userAgent = "";

	/**
	 * 2 is the initial value, the one resetAdState sets, and the only value isFullScreenAdActive
	 * treats as inactive; resetAdState also treats 0 like an open ad.
	 */
	static int fullScreenAdState = 2;
	/**
	 * Starts at 2; setBannerState reacts to the moves 1 to 2 and 0 to 2.
	 */
	private static int bannerState = 2;

	/**
	 * Handler objects are only assigned at the end of init, so the null checks in
	 * setFullScreenAdState, onAudioStart and releaseOfflineHandler cover calls made before then.
	 */
	private static wg fullScreenStateListener = null;
	private static com.google.android.gms.d.f sessionHandler = null;
	private static vy bannerHandler = null;
	private static android.support.v4.app.s bannerFragment = null;
	private static android.support.v4.app.s fullScreenFragment = null;
	private static wk trackingHandler = null;
	private static android.support.v4.app.s interstitialFragment = null;
	private static xu audioHandler = null;
	private static OnCompleteListener offlineHandler = null;

	private static String defaultBaseUrl = "https://adserver.example/ads/adserver/index.php";

	/**
	 * Every upper-case token is swapped literally by buildRequestUrl through String.replace, which
	 * replaces all occurrences; optional fields are appended after the template instead of being
	 * placeholders.
	 */
	private static String requestParamsTemplate = "game=FROM" + "&os=android"
			+ "&device_country=COUNTRY"
			+ "&device_lang=DV_LG" + "&game_lang=LANG"
			+ "&udid=UDIDPHONE" + "&game_ver=VERSION"
			+ "&device_model=DEVICE_MDL" + "&firmware=FIRMWARE_D"
			+ "&jb=JAILBRAKE" + "&anonymous=ANONYMOUS_ACCOUNT"
			+ "&fbid=FACEBOOK_ID"
			+ "&facebook_access_token=FACEBOOK_ACCESS_TOKEN_GAME"
			+ "&gliveusername=GLIVE_USERNAME" + "&gcid=GAMECENTER_UID"
			+ "&clientid=CLIENT_ID" + "&data_center=DATA_CENTER_GAME"
			+ "&width=DVC_PIXEL_WIDTH" + "&height=DVC_PIXEL_HEIGHT"
			+ "&google_adid=GOOGLE_AD_ID" + "&google_plusid=GOOGLE_PLUS_ID"
			+ "&google_optout=GOOGLE_OPT_OUT" + "&hdidfv=D_HDIDFV"
			+ "&androidid=D_ANDROIDID" + "&device_date=DEV_DATE"
			+ "&adult_content=USER_ADULT_CONTENT" + "&user_age="
			+ "CURRENT_USER_AGE" + "&vast=1" + "&mraid=1"
			+ "&nt=NETWORK_TYPE" + "&igb=USE_IGB";

	/**
	 * The whole built query becomes the single data value once encrypted.
	 */
	private static String encryptedParamsTemplate = "enc=1" + "&data=ENC_DATA";

	static String initPath = "?event=init";
	/**
	 * The offline paths contain no location parameter, so postData's repeated-location check never
	 * applies to them.
	 */
	static String bannerOfflinePath = "?ad=banner&offline=1&timeoutvalue=1";
	static String fullScreenOfflinePath = "?ad=fullscreen&offline=1&timeoutvalue=1";

	// in seconds
	private static int defaultBannerTimeout = 10;
	/**
	 * Defaults in seconds, used when the stored setting is missing or not an integer.
	 */
	private static int defaultInterstitialTimeout = 8;

	static {
		getBannerTimeoutValue();
		getInterstitialTimeoutValue();
	}

	/**
	 * 0 means unset or under 13 (see setUserAge) and also sends adult_content=0.
	 */
	private static int userAge = 0;
	/**
	 * Holds a ViewState constant; buildRequestUrl subtracts one and uses the result as an index
	 * into Genders.genderCodes.
	 */
	private static int userGender = ViewState.STATE_ONE;
	/**
	 * tags, gdid and ggi are appended only when non-empty; ggi is filled in init from the native
	 * bridge state.
	 */
	private static String tags = "";
	private static String gdid = "";
	private static String ggi = "";

	public static boolean enabled = false;
	/**
	 * Sent as ucd on every request, even when empty.
	 */
	static String ucdValue = "";
	/**
	 * Pairs onAudioStart with onAudioStop so a stop event is only sent after a start.
	 */
	private static boolean volumeTracked = false;
	/**
	 * Evaluated once when the class loads and sent as jb=1 or jb=0.
	 */
	private static boolean isRooted = NativeUtils.CheckRoot();

	static {
		new AtomicBoolean(false);
	}

	private static AtomicBoolean offlineRequestPending = new AtomicBoolean(false);

	/**
	 * Filled once in init, with a zero identifier as fallback.
	 */
	private static String identifierForVendor = "";

	private static int requestState = 0;

	private static ReentrantLock vastAdLock = new ReentrantLock();

	/**
	 * Only the first entry is read in the code shown, so every request sends it as game_lang.
	 */
	private static String[] supportedLanguages = { "en", "de", "fr", "it", "es", "bz",
			"pt", "jp", "zh", "kr", "ru", "tr", "pl", "cz", "nl", "th", "vi",
			"ar", "id", "zt", "es" };

	/**
	 * Guards the one-time part of init; the base URL and data centre are refreshed on every call.
	 */
	private static boolean initialized = false;

	/**
	 * Gates all the ad work in resumeAds; once raised, nothing shown lowers it.
	 */
	static boolean fullScreenRequested = false;

	/**
	 * Raised by resumeAds so that an offline connection already waiting on its response discards
	 * it; each connection clears its own flag when it starts.
	 */
	static boolean bannerOfflineCancelled = false;
	static boolean fullScreenOfflineCancelled = false;

	/**
	 * Set through setAdLocation and compared by postData against the location in a request URL.
	 */
	private static String lastBannerLocation = "";
	private static String lastFullScreenLocation = "";

	/**
	 * Reported as the ad type in banner load-finished events from setBannerState.
	 */
	private static int defaultAdType = ErrorIds.loadFailedId;

	public static void setLogging(boolean enabled) {
	}

	// the requested flag is always raised, whatever is passed
	static boolean setFullScreenRequested(boolean requested) {
		fullScreenRequested = true;
		return true;
	}

	/**
	 * Takes the first date minus the second, in milliseconds, divided by 1000; for example, dates
	 * 2300 ms apart give 2.3. If finish is earlier the result is negative, and a null date gives
	 * 0.
	 */
	private static float elapsedSeconds(Date finish, Date start) {
		if (finish == null || start == null) {
			return (float) 0;
		}
		return (finish.getTime() - start.getTime()) / 1000.0F;
	}

	/**
	 * Fills an event's timing, click and impression fields before forwarding it. When VL equals
	 * 182344 it reads from AdState; any other value reads from GLAdFullScreen. Any exception is
	 * printed and swallowed, so a tracking failure never reaches the caller.
	 */
	public static void trackEvent(final b event) {
		try {
			if (event.VL == 182344) {
				// for Banner
				event.aoD = elapsedSeconds(AdState.timeFinishLoading,
						AdState.timeShown);
				event.aoE = elapsedSeconds(AdState.timeFinishLoading,
						AdState.timeStartLoading);
				event.aoC = AdState.clickUrl;
				event.aoF = "N/A";
				event.VD = AdState.impressionUrl;
			} else {
				// for Fullscreen

				event.aoD = elapsedSeconds(
						GLAdFullScreen.timeFinishLoading,
						GLAdFullScreen.timeShown);
				event.aoE = elapsedSeconds(
						GLAdFullScreen.timeFinishLoading,
						GLAdFullScreen.timeStartLoading);
				event.aoC = GLAdFullScreen.clickUrl;
				event.aoF = "N/A";
				event.VD = GLAdFullScreen.impressionUrl;
			}

			// Only events whose aou is one of these two values go to the native side; the audio
			// events from onAudioStart and onAudioStop use 209296 and pass.
			if (event.aou != 165062 && event.aou != 209296) {
				return;
			}
			// When there is no bridge instance, the filled event is dropped without error.
			if (NativeBridge.getInstance() != null) {
				Object[] args = event.rv();
				NativeBridge.sendObjects(event.aou, args);
			}
		} catch (Exception e) {
			new StringBuilder("ERROR when tracking eventID : ").append(event.aou);
			e.printStackTrace();
		}
	}

	/**
	 * The dismissal chain runs only when a full-screen ad is open or the state is 0. onAudioStop
	 * then sends a stop event and releases the offline handler only if audio tracking had started.
	 */
	public static void resetAdState(boolean clearCache, boolean loadNewAds) {
		boolean wasAdOpen = isFullScreenAdOpen() || fullScreenAdState == 0;
		if (wasAdOpen) {
			GLAdFullScreen.dismiss();
			MRAIDFullScreen.reset();
			MRAIDEventHandler.onStart();
			onAudioStop();
		}

		// Runs even when nothing was open, so the state listener always receives 2.
		setFullScreenAdState(2, clearCache);
	}

	/**
	 * Posts data as form fields to url and returns the response body as text. It returns null on
	 * any exception and returns fixed failure text when the URL repeats the last stored ad
	 * location.
	 */
	static String postData(String url, String data, int timeout) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);

			// The timeout is in seconds and becomes milliseconds plus one; for example, 8 gives
			// 8001 ms. A negative value leaves the client's own defaults.
			if (timeout >= 0) {
				httpclient.getParams().setParameter("http.connection.timeout",
						new Integer(timeout * 1000 + 1));
				httpclient.getParams().setParameter("http.socket.timeout",
						new Integer(timeout * 1000 + 1));
			}

			// 2 is only the starting capacity; the list grows with the number of pairs.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// Both split patterns are character classes, so '&' and '=' are matched literally.
			String[] paramToks = data.split("[&]");

			for (String paramTok : paramToks) {
				String[] tok = paramTok.split("[=]");

				// "a=b" gives two pieces and a pair. "a=" gives one piece, because split drops
				// trailing empty strings, so the value is empty. "a=b=c" gives three pieces and is
				// skipped.
				if (tok.length == 2) {
					nameValuePairs.add(new BasicNameValuePair(tok[0], tok[1]));
				} else if (tok.length == 1) {
					nameValuePairs.add(new BasicNameValuePair(tok[0], ""));
				}
			}

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request

			HttpResponse response = httpclient.execute(httppost);

			InputStream responseStream = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream));

			StringBuffer buf = new StringBuffer("");

			char[] charBuffer = new char[4096];

			while (true) {
				int countr = reader.read(charBuffer);

				if (countr == -1) {
					break;
				}

				// A short read only refreshes the first countr chars of the buffer; the rest still
				// holds chars from the previous read, so it must be cut off.
				if (countr == 4096) {
					buf.append(new String(charBuffer));
				} else {
					buf.append((new String(charBuffer)).substring(0, countr));
				}

			}

			reader.close();

			String result = buf.toString();

			// The '?' makes the preceding group optional, so any prefix matches. When the
			// request's location equals the last full-screen location, the server body is replaced
			// by fixed failure text.
			if (url.matches("(.*)?ad=fullscreen&location=(.*)&notifyrd=1(.*)")) {
				if (!TextUtils.isEmpty(lastFullScreenLocation)) {
					String location = "";
					try {
						// The 9 skips "location=", and the value runs to the next '&', e.g.
						// "location=menu&notifyrd=1" gives "menu". With no '&' after it, indexOf
						// gives -1, the substring throws, and location stays empty.
						location = url.substring(url.indexOf("location="));
						location = location.substring(9, location.indexOf("&"));
					} catch (Exception e) {
					}
					if (location.equals(lastFullScreenLocation)) {
						result = "Showing Interstitial Fail";
						return result;
					}
				}
			} else if (url.matches("(.*)?ad=banner&location=(.*)")) {
				if (!TextUtils.isEmpty(lastBannerLocation)) {
					String location = "";
					try {
						location = url.substring(url.indexOf("location="));
						location = location.substring(9, location.indexOf("&"));
					} catch (Exception e) {
					}
					if (location.equals(lastBannerLocation)) {
						result = "Showing Banner Fail";
						return result;
					}
				}
			}
			return result;

		} catch (Exception e) {
			// Network, timeout and read errors all give null; the offline connections check for
			// it.
			return null;
		} finally {
			// Runs on every path, including the early location returns, so the client's
			// connections are always released.
			httpclient.getConnectionManager().shutdown();
		}
	}

	// posts without a timeout, whatever timeout is passed
	static String postDataWithoutTimeout(String url, String data, int timeout) {
		return postData(url, data, -1);
	}

	public static void setAnonymousAccount(String anonymousAccount) {
		AdManager.anonymousAccount = anonymousAccount;
	}

	public static void setClientId(String clientID) {
		// Sets the id only once; later calls are ignored while a non-empty id is held.
		if (AdManager.clientId == null || AdManager.clientId.equals("")) {
			AdManager.clientId = clientID;
		}
	}

	public static void setUserGdid(String gdid) {
		AdManager.gdid = gdid;
	}

	/**
	 * Builds the plain query string, with no leading '?'. noLimitAdTracking is appended verbatim
	 * near the end; buildEncryptedPayload passes an empty string.
	 */
	private static String buildRequestUrl(String noLimitAdTracking) {
		String url = requestParamsTemplate;

		final boolean tablet = isTablet();
		if (tablet) {
			url += "&tablet=1";
		}

		final Display display = ((WindowManager) AppHelper.getContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// Uses the shorter side in pixels. For example, 1280x800 gives 800, which is not above
		// 800, so hd=0; 1920x1080 gives hd=1.
		boolean isHD = Math.min(display.getWidth(), display.getHeight()) > 800;
		if (isHD) {
			url += "&hd=1";
		} else {
			url += "&hd=0";
		}

		url = url.replace("VERSION", gameVersion);
		url = url.replace("FROM", igpCode);
		String device_country = Locale.getDefault().getCountry();
		String device_lang = Locale.getDefault().getLanguage();
		url = url.replace("LANG", supportedLanguages[0]);
		url = url.replace("DV_LG", device_lang);
		url = url.replace("COUNTRY", device_country);

		url = isRooted ? url.replace("JAILBRAKE", "1") : url.replace(
				"JAILBRAKE", "0");
		url = url.replace("D_HDIDFV", identifierForVendor);
		url = url.replace("D_ANDROIDID", AppHelper.getAndroidId());

		// Without the root view, the width and height placeholders stay in the query as literal
		// tokens.
		if (adView != null) {
			Display disp = ((WindowManager) AppHelper.getContext()
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			int width, height;
			int smallestSide, biggestSide;

			// Reads the full physical size through reflection. If the lookup or call fails, the
			// point stays at 0,0 and both sizes are sent as 0.
			if (DisplayConfig.useRealSize) {
				Point point = new Point();
				try {
					Class<?> display_class = Class
							.forName("android.view.Display");
					Method getRealSize = display_class.getDeclaredMethod(
							"getRealSize", Point.class);
					if (!getRealSize.isAccessible()) {
						getRealSize.setAccessible(true);
					}
					getRealSize.invoke(disp, point);
				} catch (Exception exp) {
				}

				width = point.x;
				height = point.y;

				// Reports the size in the configured orientation. With sensorLandscape and a
				// reported 1080x1920, width=1920 and height=1080 are sent; with portrait and
				// 1920x1080, width=1080 and height=1920; in any other case the reported values
				// pass through.
				if ((DisplayConfig.orientation.compareTo("sensorLandscape") == 0)
						&& (width < height)) {
					smallestSide = width;
					biggestSide = height;
				} else if ((DisplayConfig.orientation.compareTo("portrait") == 0)
						&& (width > height)) {
					smallestSide = width;
					biggestSide = height;
				} else {
					smallestSide = height;
					biggestSide = width;
				}
			} else {
				Resources res = Resources.getSystem();
				DisplayMetrics metrics = res.getDisplayMetrics();

				width = metrics.widthPixels;
				height = metrics.heightPixels;

				if ((DisplayConfig.orientation.compareTo("sensorLandscape") == 0)
						&& (width < height)) {
					smallestSide = width;
					biggestSide = height;
				} else if ((DisplayConfig.orientation.compareTo("portrait") == 0)
						&& (width > height)) {
					smallestSide = width;
					biggestSide = height;
				} else {
					smallestSide = height;
					biggestSide = width;
				}
			}

			// The width parameter always gets biggestSide and the height gets smallestSide,
			// whichever way the branch above assigned them.
			url = url.replace("DVC_PIXEL_WIDTH", biggestSide + "");
			url = url.replace("DVC_PIXEL_HEIGHT", smallestSide + "");
		}

		url = url.replace("ANONYMOUS_ACCOUNT", anonymousAccount);
		url = url.replace("FACEBOOK_ID", facebookId);
		url = url.replace("FACEBOOK_ACCESS_TOKEN_GAME", facebookAccessToken);
		url = url.replace("GLIVE_USERNAME", gliveUsername);
		url = url.replace("GAMECENTER_UID", gameCenterUid);
		url = url.replace("CLIENT_ID", clientId);
		url = url.replace("DATA_CENTER_GAME", dataCenter);
		// Spaces are removed after joining; for example, maker "Acme" and model "Model X" give
		// "Acme_ModelX".
		String deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
		deviceModel = deviceModel.replaceAll(" ", "");
		url = url.replace("DEVICE_MDL", deviceModel);
		url = url.replace("FIRMWARE_D", Build.VERSION.RELEASE);
		url = url.replace("UDIDPHONE", AppHelper.getUdid());
		url = url.replace("GOOGLE_AD_ID", AppHelper.getGoogleAdId());
		url = url.replace("GOOGLE_OPT_OUT", String
				.valueOf(AppHelper.isGoogleOptOut()));

		// When the id is empty, its placeholder token stays in the query unchanged.
		if (!TextUtils.isEmpty(googlePlusId)) {
			url = url.replace("GOOGLE_PLUS_ID", googlePlusId);
		}

		String op_country = AppHelper.getOpCountry();
		if (!TextUtils.isEmpty(op_country)) {
			url += "&op_country=" + op_country;
		}

		String op_mccmnc = AppHelper.getSimOperator();

		// Each of these SIM status strings is cleared, so op_mccmnc is left out of the request.
		if (op_mccmnc.equals("SIM_ABSENT")) {
			op_mccmnc = "";
		} else if (op_mccmnc.equals("SIM_PUK_REQUIRED")) {
			op_mccmnc = "";
		} else if (op_mccmnc.equals("SIM_PIN_REQUIRED")) {
			op_mccmnc = "";
		} else if (op_mccmnc.equals("SIM_ERROR_UNKNOWN")) {
			op_mccmnc = "";
		}

		if (!TextUtils.isEmpty(op_mccmnc)) {
			url += "&op_mccmnc=" + op_mccmnc;
		}

		Time time = new Time(Time.getCurrentTimezone());
		time.setToNow();
		// Local time in the device's current time zone, with '_' between date and time.
		String date = time.format("%Y-%m-%d_%H:%M:%S");

		url = url.replace("DEV_DATE", date);

		// Because setUserAge stores 0 for anyone under 13, age 12 sends adult_content=0 and
		// user_age=0, while age 13 sends 1 and 13.
		url = url.replace("USER_ADULT_CONTENT", (userAge != 0) ? "1" : "0");
		url = url.replace("CURRENT_USER_AGE", String.valueOf(userAge));

		// Anything other than Wi-Fi, including no connection, is reported as cellular.
		url = url
				.replace("NETWORK_TYPE", (AppHelper.getNetworkType() == ConnectivityManager.TYPE_WIFI) ? "wifi"
						: "cellular");

		url = url.replace("USE_IGB", "0");

		// Code 1 adds male and code 2 adds female; any other code adds no gender parameter.
		switch (Genders.genderCodes[userGender-1]) {
			case 1:
				url += "&gender=male";
				break;
			case 2:
				url += "&gender=female";
				break;
		}

		StringBuilder locationLog = new StringBuilder("location status: ").append(AppHelper.getLocationStatus())
				.append(" IsGeolocationEnabled: ");

		AppHelper.resolution.indexOf("800x480");

		boolean IsGeolocationEnabled = false;

		locationLog.append(IsGeolocationEnabled);

		// GPS fields are appended only when the location status is 0.
		if (AppHelper.getLocationStatus() == 0) {
			url += "&gps_lat=" + AppHelper.getGpsLat();
			url += "&gps_long=" + AppHelper.getGpsLong();
			url += "&gps_acc=" + AppHelper.getGpsAcc();
		}

		if (!TextUtils.isEmpty(tags)) {
			url += "&tags=" + tags;
		}

		if (!TextUtils.isEmpty(gdid)) {
			url += "&gdid=" + gdid;
		}

		if (!TextUtils.isEmpty(ggi)) {
			url += "&ggi=" + ggi;
		}
		url += "&support_video_complete=1";
		url += "&can_pause_music=1";
		url += noLimitAdTracking;

		url += "&ucd=" + ucdValue;

		// The current music volume is sent as a percentage on every request.
		url += "&sound_vol=" + getMusicVolumePercent();

		url += "&user_agent=" + userAgent;

		return url;
	}

	public static ViewGroup getAdView(){
		return adView;
	}

	public static String getGameVersion(){
		return gameVersion;
	}

	/**
	 * Reads the value the banner offline connection stores under banner.to, and falls back to the
	 * default when it is missing or not an integer.
	 */
	private static int getBannerTimeoutValue() {

		String bannerTimeoutStr = AdTimer.getSetting("glads", "banner.to");
		int bannerTimeout;

		if (bannerTimeoutStr != null) {
			try {
				bannerTimeout = Integer.parseInt(bannerTimeoutStr);
				return bannerTimeout;
			} catch (Exception e) {
			}
		}

		// fallback

		bannerTimeout = defaultBannerTimeout;

		return bannerTimeout;
	}

	/**
	 * Same lookup for interstitial.to, which the full-screen offline connection stores.
	 */
	private static int getInterstitialTimeoutValue() {
		String interstitialTimeoutStr = AdTimer.getSetting("glads",
				"interstitial.to");
		int interstitialTimeout;

		if (interstitialTimeoutStr != null) {
			try {
				interstitialTimeout = Integer.parseInt(interstitialTimeoutStr);
				return interstitialTimeout;
			} catch (Exception e) {
			}
		}

		// fallback

		interstitialTimeout = defaultInterstitialTimeout;

		return interstitialTimeout;
	}

	public static void setUserAge(int age) {
		// Any age below 13, including negatives, is stored as 0; for example, 12 gives 0 and 13
		// gives 13.
		if (age < 13) {
			userAge = 0;
		} else {
			userAge = age;
		}
	}

	public static void setUserGender(int gender) {
		// Values other than 0, 1 and 2 leave the current gender unchanged.
		switch (gender) {
		case 0:
			userGender = ViewState.STATE_ONE;
			break;
		case 1:
			userGender = ViewState.STATE_TWO;
			break;
		case 2:
			userGender = ViewState.STATE_THREE;
			break;
		}
	}

	public static void setBannerState(int state) {
		// A repeated 2 is ignored, so the cache is not notified twice and no duplicate event is
		// sent.
		if (state == bannerState && state == 2) {
			return;
		}
		// Going from 1 to 2 notifies the cache with an empty string.
		if (state == 2 && bannerState == 1) {
			CacheManager.notifyBanner("");
		}

		// Going from 0 to 2 records the load-finish time and sends a banner event. A missing
		// native link is swallowed so that the state is still stored.
		if (bannerState == 0 && state == 2) {
			try {
				AdState.timeFinishLoading = AdTimer.now();

				b event = new b();
				event.aou = 209318;
				event.VL = 182344;
				event.aox = defaultAdType;
				trackEvent(event);
			} catch (UnsatisfiedLinkError err) {
			}
		}
		// Stored last, so the checks above compare against the previous state.
		bannerState = state;
	}

	public static void onBannerStateChanged(final int newState) {
	}

	public static void notifyFullScreenLoaded(int adType) {
		// The finish time is set before tracking, because trackEvent computes its durations from
		// it.
		GLAdFullScreen.timeFinishLoading = AdTimer.now();

		b event = new b();
		event.aou = 209318;
		// A VL other than 182344 sends trackEvent down its full-screen branch.
		event.VL = 182345;
		event.aox = adType;
		trackEvent(event);
	}

	/**
	 * Stored for postData, which fails a request whose location repeats the last one given here.
	 */
	public static void setAdLocation(String location, boolean fullscreen) {
		if (fullscreen) {
			lastFullScreenLocation = location;
		} else {
			lastBannerLocation = location;
		}
	}

	public static void setFullScreenAdState(int state, boolean init) {
		if (fullScreenStateListener != null) {
			// The listener runs before the field is updated, so during its callback
			// fullScreenAdState still holds the previous state.
			fullScreenStateListener.eY(state);
		}

		// Going back to state 2 also clears the wrapper flag.
		if (state == 2) {
			MIDlet.wrapperOptionSeven = false;
		}

		AdManager.fullScreenAdState = state;

	}

	public static void init() {

		// The base URL and data centre are re-read on every call, even after the one-time setup
		// has run.
		baseUrl = FederationClient.getBaseUrl();
		if (baseUrl == null || baseUrl.equals("")) {
			baseUrl = defaultBaseUrl;
		}

		String dc = FederationClient.getDataCenter();
		if (dc != null) {
			dataCenter = dc;
		}

		if (initialized)
			return;

		initialized = true;

		gameVersion = MIDlet.versionName;
		igpCode = MIDlet
				.getProperty(AppHelper.getContext(), "GAME-IGP-CODE");

		AdManager.setClientId(FederationClient.getClientId());

		// The root view must exist here, because the post below would throw on a null view.
		adView = AppHelper.getRootView();
		com.google.android.gms.b.b.y.XS = adView;
		FrontViewManager.attach(adView);

		// DeviceInfoLoader runs later from the view's message queue, not during init.
		adView.post(new DeviceInfoLoader());

		// fall back to a zero id when none is available
		String idForVendor = AppHelper.getHdidfv();
		if (TextUtils.isEmpty(idForVendor)) {
			identifierForVendor = "00000000-0000-0000-0000-000000000000";
		} else {
			identifierForVendor = idForVendor;
		}

		NativeBridge.getInstance();
		String ggiString = "" + NativeBridge.getState();

		AdManager.ggi = ggiString;

		// The config file is read before the cache and the background thread start.
		loadConfig();

		if (baseUrl != null) {

			// Cache and thread start before the handler fields below are assigned.
			CacheManager.start(baseUrl);
			requestState = 0;
			InitAdsThread adsThread = new InitAdsThread();
			adsThread.start();
		}

		android.support.v4.app.c.e();

		sessionHandler = new RefreshCallback();
		fullScreenStateListener = new AdStateListener();
		trackingHandler = new ListNode();
		new SessionStarter();
		bannerHandler = new BannerEventHandler();
		audioHandler = new ScreenShownHandler();
		offlineHandler = new CompletionHandler();
	}

	private static void loadConfig() {
		// If the app's external files directory is unavailable, the prefix becomes the text "null"
		// and the config file is not found.
		String mdPath = "" + AppHelper.getContext().getExternalFilesDir(null);
		String configPath = mdPath + "/glads.cfg";

		boolean fileExits = new File(configPath).exists();
		if (fileExits) {
			String cfgString = AdTimer.readFile(mdPath, "glads.cfg");
			if (!TextUtils.isEmpty(cfgString)) {
				JSONObject obj = null;
				try {
					// Malformed JSON leaves obj null, and the rest of the config is skipped.
					obj = new JSONObject(cfgString);
				} catch (JSONException e) {
				}
				if (obj != null) {
					obj.optString("log", "").equals("true");
					JSONObject load = obj.optJSONObject("load");
					if (load != null) {
						String loadBanner = load.optString("banner", "");
						String bannerPath = mdPath + "/glads/" + loadBanner;
						fileExits = new File(bannerPath).exists();
						if (fileExits) {
							load.optString("banner", "");
						}

						String loadFullscreen = load.optString("fullscreen", "");
						String fullscreenPath = mdPath + "/glads/" + loadFullscreen;
						fileExits = new File(fullscreenPath).exists();
						if (fileExits) {
							load.optString("fullscreen", "");
						}
					}
					JSONObject save = obj.optJSONObject("save");
					if (save != null) {
						save.optString("banner", "").equals("true");
						save.optString("fullscreen", "").equals("true");
					}
				}
			}
		}
	}

	static synchronized void pauseLoading() {

	}

	static synchronized void resumeLoading() {

	}

	public static void flushAds() {
	}

	private static void releaseOfflineHandler() {
		if (offlineHandler != null) {
			offlineHandler.onComplete();
		}
	}

	/**
	 * Integer percentage of the music stream: level 7 of 15 gives 700 / 15 = 46, and a maximum of
	 * 0 gives 0.
	 */
	private static int getMusicVolumePercent() {
		final AudioManager audioManager = (AudioManager) AppHelper.getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		int maxValue = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		int volumePercent = maxValue != 0 ? (audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxValue)
				: 0;

		return volumePercent;
	}

	public static void onAudioStart() {
		if (audioHandler != null) {
			audioHandler.lN();
		}

		final AudioManager audioManager = (AudioManager) AppHelper.getContext()
				.getSystemService(Context.AUDIO_SERVICE);

		try {
			// Focus is only requested while music is already playing; an exception is swallowed so
			// the event is still sent.
			if (audioManager.isMusicActive()) {
				audioManager.requestAudioFocus(new Shape(),
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
			}
		} catch (Exception e) {
		}

		// Raised before the event is sent, so the matching onAudioStop will emit its own event.
		volumeTracked = true;

		b event = new b();
		event.aou = 209296;
		event.aoz = getMusicVolumePercent();
		event.aoA = 209297;
		trackEvent(event);
	}

	public static void onAudioStop() {
		// Does nothing unless onAudioStart ran since the last stop, so repeated stops send one
		// event.
		if (volumeTracked) {
			final AudioManager audioManager = (AudioManager) AppHelper
					.getContext().getSystemService(Context.AUDIO_SERVICE);
			b event = new b();
			event.aou = 209296;
			int maxValue = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			event.aoz = maxValue != 0 ? (audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxValue)
					: 0;
			event.aoA = 209298;

			trackEvent(event);

			releaseOfflineHandler();

			// Cleared last, so the stop event and the handler release happen once per start.
			volumeTracked = false;
		}
	}

	public static boolean isAdShowing() {
		// Always false before init has set the root view.
		return adView != null
				&& (MRAIDEventHandler.onBackPressed() || MRAIDFullScreen.isExpanded());
	}

	public static boolean isFullScreenAdActive() {
		return fullScreenAdState != 2;
	}

	public static String buildEncryptedPayload() {
		final String url = buildRequestUrl("");

		return encryptedParamsTemplate.replace("ENC_DATA",
				CipherUtils.encrypt(url));

	}

	/**
	 * Clears its cancel flag, then posts the encrypted payload with no timeout and waits. The
	 * response is used only if resumeAds did not cancel in the meantime.
	 */
	static void startBannerOfflineConnection() {
		bannerOfflineCancelled = false;
		String urlString = baseUrl + bannerOfflinePath;
		String urlParams = buildEncryptedPayload();
		String response = postData(urlString, urlParams, -1);
		if (!bannerOfflineCancelled && response != null) {
			try {
				JSONObject obj = new JSONObject(response);
				// The timeout is saved before the assets are read. A missing assets array throws a
				// JSONException that is swallowed, and the saved timeout stays; for example,
				// {"timeout":12} stores banner.to as "12".
				int timeout = obj.optInt("timeout", -1);
				if (timeout != -1) {
					AdTimer.setSetting("glads", "banner.to", String.valueOf(timeout));
				}
				BannerCache.update(obj.getJSONArray("assets"), 0);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Same flow as the banner connection, storing interstitial.to and passing the assets to
	 * InterstitialCache.
	 */
	static void startFullScreenAdOfflineConnection() {
		fullScreenOfflineCancelled = false;
		String urlString = baseUrl + fullScreenOfflinePath;
		String urlParams = buildEncryptedPayload();
		String response = postData(urlString, urlParams, -1);
		if (!fullScreenOfflineCancelled && response != null) {
			try {
				JSONObject obj = new JSONObject(response);
				int timeout = obj.optInt("timeout", -1);
				if (timeout != -1) {
					AdTimer.setSetting("glads", "interstitial.to", String.valueOf(timeout));
				}
				InterstitialCache.update(obj.getJSONArray("assets"), 0);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Clears the pending flag, reloads the config and resumes the cache, swallowing any cache
	 * error; the rest waits for fullScreenRequested.
	 */
	public static void resumeAds() {
		offlineRequestPending.set(false);

		loadConfig();

		try {
			CacheManager.resume();
		} catch (Exception err) {
		}

		// Nothing more runs until setFullScreenRequested has been called once.
		if (fullScreenRequested) {
			AdState.resumeAd();

			VASTFullScreen.onStart();
			MRAIDEventHandler.resumeTracking();
			MRAIDFullScreen.stopOffscreenTimer();

			// A pause count of exactly 1 is consumed and the reload is skipped; any other count
			// cancels pending work and reloads.
			if (GLAdFullScreen.pauseCount == 1) {
				GLAdFullScreen.pauseCount = 0;
			} else {
				// Makes offline connections still waiting on a response discard it, before the
				// caches are cancelled and a new load starts.
				bannerOfflineCancelled = true;
				fullScreenOfflineCancelled = true;
				BannerCache.cancel();
				InterstitialCache.cancel();

				ReloadAdsThread oThread = new ReloadAdsThread();
				oThread.start();

				android.support.v4.app.c.e();
			}
		}
	}

	/**
	 * Reverse of resumeAds: the cache is paused (errors swallowed), then the ad state and tracking
	 * are paused and the offscreen timer started, which resumeAds stops.
	 */
	public static void pauseAds() {
		try {
			CacheManager.pause();
		} catch (Exception err) {
		}

		AdState.pauseAd();

		MRAIDEventHandler.pauseTracking();
		MRAIDFullScreen.startOffscreenTimer();
	}

	/**
	 * Closes an open full-screen ad (the back key): an expanded banner collapses, a VAST video stops,
	 * the state returns to idle.
	 */
	public static void closeFullScreenAd() {
		MRAIDEventHandler.closeExpanded();
		if (VASTFullScreen.player != null) {
			VASTFullScreen.player.close();
		}
		// Dismisses only if an ad is still open or the state is 0, then sets the state to 2.
		resetAdState(false, false);
	}

	public static boolean isFullScreenAdOpen() {
		// True when any one of the three full-screen paths reports itself shown or expanded.
		if (GLAdFullScreen.isSdkEnabled() || MRAIDFullScreen.isShown()
				|| MRAIDEventHandler.isExpanded()) {
			return true;
		}
		return false;
	}

	public static boolean isTablet() {
		Display display = ((WindowManager) AppHelper.getContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		float width = display.getWidth();
		float height = display.getHeight();

		// Divides pixels by dots per inch to get inches per side, then takes the diagonal. For
		// example, 1280x800 at 160 dpi gives 8 and 5, so sqrt(89) is about 9.43 and the device is
		// a tablet.
		float x = width / dm.xdpi;
		float y = height / dm.ydpi;
		double screenInches = Math.sqrt(y * y + x * x);

		// The cast truncates, so a 5.99-inch diagonal gives 5 and is not a tablet.
		return (int) screenInches >= 6;

	}
}
