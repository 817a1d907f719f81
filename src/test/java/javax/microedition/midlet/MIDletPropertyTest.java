/*
 * Creates the game activity with Robolectric's setup before each test and reads properties through
 * getSystemProperty and the static MIDlet.getProperty. One test changes the default locale and the
 * telephony and connectivity shadows between reads. The answers follow those changes, so each one
 * is worked out when asked, not once at start. The other test checks values fixed by the build,
 * and null for an unknown, blank or empty name.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import com.solsatra.android.GAND.GloftMOTP.LaunchTest;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.WrapperConfig;
import java.util.Locale;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The properties the running MIDlet answers: the device's, and the build's own from its string resources. */
@RunWith(J2meRunner.class)
public class MIDletPropertyTest
{
	private MIDlet midlet;
	/**
	 * JUnit makes a new instance for each test, so this field holds the default locale from before
	 * that test, and reset puts it back: Locale.setDefault changes it for the whole JVM.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void start()
	{
		LaunchTest.keepTestJvm();
		WrapperConfig.wrapperEnabled = true;
		// setup() runs create, start, resume and visible, so the MIDlet is fully running before
		// any property is read.
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
	}

	@After
	public void reset()
	{
		Locale.setDefault(locale);
	}

	@Test
	public void systemPropertiesAnswerFromTheDevice()
	{
		Locale.setDefault(Locale.FRANCE);
		// fr_FR is the locale's own form; the country property gives only its country part, FR.
		assertEquals("fr_FR", midlet.getSystemProperty("microedition.locale"));
		assertEquals("FR", midlet.getSystemProperty("microedition.locale.country"));
		assertEquals(Build.MODEL, midlet.getSystemProperty("Microedition.Device"));
		assertEquals(Build.VERSION.RELEASE, midlet.getSystemProperty("microedition.device.firmware"));
		assertEquals("true", midlet.getSystemProperty("microedition.screen.virtual"));

		TelephonyManager phone = (TelephonyManager) midlet.getSystemService(Context.TELEPHONY_SERVICE);
		// Country codes come back upper-cased, so "de" is answered as DE and, below, "it" as IT;
		// the user country follows the network country, not the SIM country.
		shadowOf(phone).setSimCountryIso("de");
		assertEquals("DE", midlet.getSystemProperty("microedition.locale.simcountry"));
		shadowOf(phone).setNetworkCountryIso("it");
		assertEquals("IT", MIDlet.getProperty(midlet, "microedition.locale.usercountry"));

		ConnectivityManager cm = (ConnectivityManager) midlet.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, connectivity answers "off" and its type "-1".
		assertEquals("off", midlet.getSystemProperty("connectivity"));
		assertEquals("-1", midlet.getSystemProperty("type.connectivity"));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Queried as conectivity, the property answers "on" once a connected Wi-Fi network is
		// active, and type.connectivity gives TYPE_WIFI as a decimal string.
		assertEquals("on", midlet.getSystemProperty("conectivity"));
		assertEquals("" + ConnectivityManager.TYPE_WIFI, midlet.getSystemProperty("type.connectivity"));

		// Both reads compare equal to elapsedRealtime only because Robolectric's clock does not
		// move between the calls.
		assertEquals("" + SystemClock.elapsedRealtime(), midlet.getSystemProperty("deviceuptimemillis"));
		assertEquals("" + SystemClock.elapsedRealtime(), midlet.getSystemProperty("clock"));
		// Only checks that the answer is a whole number; parseLong throws and fails the test
		// otherwise.
		Long.parseLong(midlet.getSystemProperty("getAvailableSpace"));
		// The device ID the MIDlet answers is also published as a Java system property.
		assertEquals(midlet.getSystemProperty("AndroidID"), System.getProperty("AndroidID"));
	}

	@Test
	public void propertiesComeFromTheStringResources()
	{
		assertEquals("1.1.6", midlet.getSystemProperty("MIDlet-Version"));
		// A null MIDlet still gets an answer, so these values do not depend on a running instance.
		assertEquals("MOTR", MIDlet.getProperty(null, "GAME-IGP-CODE"));
		assertEquals("1.1.6", MIDlet.versionName);
		// A name with no value, a blank name and an empty name all give null rather than an empty
		// string.
		assertNull(MIDlet.getProperty(midlet, "URL-SUPPORT"));
		assertNull(MIDlet.getProperty(midlet, " "));
		assertNull(midlet.getSystemProperty(""));
	}
}
