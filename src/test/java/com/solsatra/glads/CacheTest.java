package com.solsatra.glads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solsatra.android.GAND.GloftMOTP.S800x480.GameMIDlet;
import com.solsatra.glads.cache.CacheManager;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.microedition.J2meRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.AdServer;
import stubserver.StubServer;

/** The cache manager the ads library starts: ids, an ad's content and files, and the refresh after its time. */
@RunWith(J2meRunner.class)
public class CacheTest
{
	private AdServer ads;

	@After
	public void stop()
	{
		CacheManager.fullScreenCache = null;
		CacheManager.bannerCache = null;
		ads.server.stop();
	}

	private static byte[] read(File file) throws Exception
	{
		for (int i = 0; i < 300 && !file.exists(); i++)
		{
			Thread.sleep(50);
		}
		return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
	}

	private long idRequests()
	{
		return ads.server.requests.stream().filter(r -> r.uri.contains("ad=fullscreen&op=get_cache_ids")).count();
	}

	@Test
	public void anAdAndItsFilesAreCachedAndRefreshedAfterTheirTime() throws Exception
	{
		ads = new AdServer(new StubServer());
		ads.refreshTime = 6;
		ads.ads.get("fullscreen").put("f1", "<html>one</html>");
		Map<String, byte[]> files = new HashMap<>();
		files.put("logo.png", new byte[] {1, 2, 3});
		ads.files.put("f1", files);
		ActivityController<GameMIDlet> game = AdInitTest.startGame(ads);

		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "glads/caches/fullscreenads/f1");
		assertEquals("<html>one</html>", new String(read(new File(dir, "index.html"))));
		assertArrayEquals(new byte[] {1, 2, 3}, read(new File(dir, "logo.png")));
		// the first ids were asked for once, and that answer was the one taken
		assertEquals(1, idRequests());
		// a pause and resume while the library's init has not ended (as on a first start): the group, reset by the
		// pause, asks again once the game runs
		AdManager.fullScreenRequested = false;
		game.pause().resume();
		AdManager.fullScreenRequested = true;
		for (int i = 0; i < 100 && idRequests() < 2; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(2, idRequests());

		// after its refresh time the group asks again and takes the ad's new content
		ads.ads.get("fullscreen").put("f1", "<html>two</html>");
		for (int i = 0; i < 300 && !"<html>two</html>".equals(new String(read(new File(dir, "index.html")))); i++)
		{
			Thread.sleep(50);
		}
		assertEquals("<html>two</html>", new String(read(new File(dir, "index.html"))));
	}
}

