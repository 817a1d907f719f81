/*
 * Checks that PrivacyPolicyManager writes consent to OF_PP.bin and that a new manager reads it
 * back when built, passing the age to both ad libraries. A file that does not decrypt, or is not
 * base64, must leave the age at 0. Each test first builds an Engine on a fresh activity and then
 * uses Engine's static file and crypto helpers.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.solsatra.android2d.adsmanager.AdsManager;
import com.solsatra.glads.AdManager;
import javax.microedition.J2meRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(J2meRunner.class)
public class PrivacyTest
{
	@Before
	public void start()
	{
		new Engine(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@Test
	public void consentIsSavedToTheFileAndReadBack()
	{
		PrivacyPolicyManager saved = new PrivacyPolicyManager();
		saved.data.age = 17;
		saved.data.rawAnswer = "{\"compliant\":true}";
		saved.privacyReceived = true;
		// saveToFile must return 0 here.
		assertEquals(0, saved.saveToFile());
		// The saved bytes must not contain the field name in plain text.
		assertFalse(new String(Engine.readFile("OF_PP.bin")).contains("m_age"));
		// The constructor reads the file, so no explicit load is called.
		PrivacyPolicyManager read = new PrivacyPolicyManager();
		assertEquals(17, read.data.age);
		assertTrue(read.privacyReceived);
		// the age read back is handed to the ads
		assertEquals(17, AdsManager.age);
		assertEquals(17, (int) ReflectionHelpers.getStaticField(AdManager.class, "userAge"));
	}

	@Test
	public void aFileThatDoesNotDecryptIsReset() throws Exception
	{
		// The content is valid but encrypted with another key, so it must not decrypt.
		Engine.writeFile("OF_PP.bin", Engine.base64Encode(Engine.encrypt("{\"m_age\":9}".getBytes(), "another key 1234".getBytes(), true)).getBytes());
		assertEquals(0, new PrivacyPolicyManager().data.age);
		// Input that is not base64 fails before decryption is even tried.
		Engine.writeFile("OF_PP.bin", "not base64!".getBytes());
		assertEquals(0, new PrivacyPolicyManager().data.age);
	}
}
