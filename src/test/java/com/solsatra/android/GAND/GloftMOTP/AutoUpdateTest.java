/*
 * Runs GameMIDlet under J2meRunner with a local StubServer. Each update download is followed by
 * idling the main looper until its ProgressDialog closes or an installer intent appears. The tests
 * cover the LAUNCH_AUTOUPDATE command, the link and status kept in the AUTOUPDATE preferences,
 * AutoUpdater.downloadApk with its repeat limit, SIM data read through the shadow
 * TelephonyManager, and a cancelled or failed download. Each successful download is expected at
 * saved, under the app's external download directory.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.android.wrapper.AndroidUtils;
import com.solsatra.android.wrapper.WrapperConfig;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Auto-update: MIDlet's LAUNCH_AUTOUPDATE downloads the package with its progress dialog and opens the installer. */
@RunWith(J2meRunner.class)
public class AutoUpdateTest
{
	/**
	 * Fixed bytes the stub serves; the tests compare the saved file with them byte for byte.
	 */
	private static final byte[] APK = "PK\3\4 update package".getBytes();
	private GameMIDlet midlet;
	private StubServer server;
	private File saved;

	@Before
	public void start() throws Exception
	{
		LaunchTest.keepTestJvm();
		// Set before buildActivity, so the MIDlet's setup already runs with it on.
		WrapperConfig.wrapperEnabled = true;
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		server = new StubServer();
		saved = new File(midlet.getExternalFilesDir("download"), "GloftMOTP.bin");
	}

	@After
	public void stop()
	{
		server.stop();
		// autoUpdateUrl is static, so it is cleared for the next test.
		AndroidUtils.autoUpdateUrl = null;
	}

	/** Runs the UI thread until a download's dialog newer than before has come and gone; returns the installer intent, if any. */
	private Intent finish(Dialog before) throws Exception
	{
		Dialog d = before;
		// Polls up to 100 times, 50 ms apart (about 5 s), until the latest dialog differs from
		// before and is no longer showing. If no dialog ever appears, d stays equal to before and
		// the assert fails.
		for (int n = 0; n < 100 && (d == before || d.isShowing()); n++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			d = ShadowDialog.getLatestDialog();
		}
		assertFalse(d == before || d.isShowing());
		return installer();
	}

	private Intent installer()
	{
		// Drains the started-activity queue and returns the first ACTION_VIEW intent, discarding
		// any others taken before it; a later call never sees the same intents again.
		for (Intent i; (i = shadowOf(midlet).getNextStartedActivity()) != null; )
		{
			if (Intent.ACTION_VIEW.equals(i.getAction()))
			{
				return i;
			}
		}
		return null;
	}

	@Test
	public void launchAutoupdateSavesThePackageAndOpensTheInstaller() throws Exception
	{
		server.route("/game.apk", (request, reply) -> { reply.body = APK; return 200; });
		// The test expects the text after the "update: " prefix to be used as the download
		// address.
		AndroidUtils.autoUpdateUrl = "update: " + server.base() + "/game.apk";
		Dialog before = ShadowDialog.getLatestDialog();
		midlet.handleCommand("LAUNCH_AUTOUPDATE");
		Intent install = finish(before);
		// The installer intent is expected to carry the package-archive MIME type and the saved
		// file's path.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void linkAndStatusAreStoredPerVersion() throws Exception
	{
		server.route("/stored.apk", (request, reply) -> { reply.body = APK; return 200; });
		// The link keeps its surrounding newlines, and the next line reads it back unchanged.
		AutoUpdater.saveDownloadLink("\n" + server.base() + "/stored.apk\n");
		assertEquals("\n" + server.base() + "/stored.apk\n", AndroidUtils.getPreference("PREFERENCE_DOWNLOAD_LINK1.1.6", null, "AUTOUPDATE"));
		Dialog before = ShadowDialog.getLatestDialog();
		// With an empty argument, the download is expected to use the stored link, as the first
		// request's /stored.apk path confirms.
		AutoUpdater.startDownload("");
		assertEquals(saved.getPath(), finish(before).getData().getPath());
		assertEquals("/stored.apk", server.requests.get(0).uri);

		// A value stored under this other status key is expected not to affect getUpdateStatus,
		// which still reports 0.
		AndroidUtils.setPreference("PREFERENCE_UPATE_STATUS_1.0.0", 2, "AUTOUPDATE");
		assertEquals(0, AutoUpdater.getUpdateStatus());
		AutoUpdater.saveUpdateStatus(1);
		assertEquals(1, AutoUpdater.getUpdateStatus());
		// A value under the blocking key is expected to override the saved status of 1, giving 3.
		AndroidUtils.setPreference("PREFERENCE_VERSION_BLOCKING_FORCE_TO_UPDATE_1.1.6", 3, "AUTOUPDATE");
		assertEquals(3, AutoUpdater.getUpdateStatus());
	}

	@Test
	public void theSilentDownloadRemovesTheOldPackageAndRunsAtMostEveryTwentySeconds() throws Exception
	{
		// Resets the static last-download time so the first call falls outside the 20 s window.
		ReflectionHelpers.setStaticField(AutoUpdater.class, "lastDownloadTime", 0L);
		server.route("/silent.apk", (request, reply) -> { reply.body = APK; return 200; });
		Dialog before = ShadowDialog.getLatestDialog();
		// This path is expected to show no new dialog, so the loop polls for the installer intent,
		// and assertSame checks that the latest dialog is unchanged.
		AutoUpdater.downloadApk(server.base() + "/silent.apk");
		Intent install = null;
		for (int n = 0; n < 100 && install == null; n++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = installer();
		}
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));
		assertSame(before, ShadowDialog.getLatestDialog());
		// Again within 20 s: the saved package goes, no new download
		AutoUpdater.downloadApk(server.base() + "/silent.apk");
		// Waits 300 ms of real time for background work before checking the file and the request
		// count.
		Thread.sleep(300);
		assertFalse(saved.exists());
		assertEquals(1, server.requests.size());
	}

	@Test
	public void simDataFallsBackToTheSimStateAndKeepsTheFirstReading()
	{
		// All four are cleared so readSimInfo reads fresh values.
		AutoUpdater.networkOperator = AutoUpdater.networkOperatorName = AutoUpdater.simOperator = AutoUpdater.simOperatorName = null;
		TelephonyManager phone = (TelephonyManager) midlet.getSystemService("phone");
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// With the SIM absent and the network name empty, networkOperatorName is expected to fall
		// back to SIM_ABSENT.
		shadowOf(phone).setNetworkOperator("");
		shadowOf(phone).setNetworkOperatorName("");
		shadowOf(phone).setSimOperatorName("");
		shadowOf(phone).setSimOperator("20801");
		AutoUpdater.readSimInfo();
		assertEquals("SIM_ABSENT", AutoUpdater.networkOperatorName);
		assertEquals("20801", AutoUpdater.simOperator);
		// A later change of SIM operator is not picked up; the first reading, 20801, stays.
		shadowOf(phone).setSimOperator("20810");
		AutoUpdater.readSimInfo();
		assertEquals("20801", AutoUpdater.simOperator);
	}

	/** The download as DownloadTask hands it on, on its own thread. */
	private Thread download(String url)
	{
		UpdateSession session = new UpdateSession(midlet, true);
		session.downloadUrl = url;
		Thread t = new Thread(new DialogTask(session, new DownloadCallback(null)));
		t.start();
		return t;
	}

	@Test
	public void cancelOrFailureLeavesNoFileAndNoInstall() throws Exception
	{
		CountDownLatch cancelled = new CountDownLatch(1);
		// The route blocks until the latch opens, so the cancel press lands while the download is
		// still in flight.
		server.route("/slow.apk", (request, reply) -> {
			try { cancelled.await(); } catch (InterruptedException e) { }
			reply.body = APK;
			return 200;
		});
		Dialog before = ShadowDialog.getLatestDialog();
		Thread download = download(server.base() + "/slow.apk");
		Dialog d = before;
		// Waits for the download's progress dialog to appear before pressing its negative button.
		for (int n = 0; n < 100 && d == before; n++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			d = ShadowDialog.getLatestDialog();
		}
		((ProgressDialog) d).getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		cancelled.countDown();
		// Opening the latch lets the route finish its reply, and join waits up to 5 s for the
		// download thread to end.
		download.join(5000);
		assertNull(installer());
		assertFalse(saved.exists());

		// A 404 reply must also leave no file and start no installer.
		server.route("/gone.apk", (request, reply) -> 404);
		download(server.base() + "/gone.apk").join(5000);
		assertNull(installer());
		assertFalse(saved.exists());
	}
}
