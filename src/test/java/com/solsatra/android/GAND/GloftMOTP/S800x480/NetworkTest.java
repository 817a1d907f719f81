/*
 * Checks HttpRequest and ConnectionThread against a local StubServer and a loopback socket. Both
 * work in the background, so the tests poll their fields until an outcome appears or a time limit
 * runs out.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest
{
	/**
	 * JUnit makes one instance per test, so each test gets its own server, stopped in stop().
	 */
	private final StubServer server;

	public NetworkTest() throws Exception
	{
		server = new StubServer();
	}

	@After
	public void stop()
	{
		server.stop();
	}

	private static void await(HttpRequest request) throws InterruptedException
	{
		// Polls every 25 ms, at most 200 times (5 s), while the request still runs or has none of
		// a response, an error body or an exception.
		for (int i = 0; i < 200 && (request.running || request.responseText == null && request.lastException == null && request.errorBody == null); i++)
		{
			Thread.sleep(25);
		}
	}

	@Test
	public void getFollowsRedirectAndReadsBody() throws Exception
	{
		server.route("/old", (req, reply) -> {
			// The redirect carries over everything after '?', so "a=1" must arrive at /new.
			reply.headers.add("Location", server.base() + "/new?" + req.uri.substring(req.uri.indexOf('?') + 1));
			return 302;
		});
		server.route("/new", (req, reply) -> {
			reply.text("got " + req.uri);
			return 200;
		});
		HttpRequest request = new HttpRequest();
		request.send(server.base() + "/old", "a=1", 0);
		await(request);
		assertEquals(200, request.responseCode);
		assertEquals("got /new?a=1", request.responseText);
	}

	@Test
	public void postSendsWrappedBodyAndKeepsErrorBody() throws Exception
	{
		server.route("/post", (req, reply) -> {
			reply.text("bad " + req.method + " " + req.body);
			return 400;
		});
		HttpRequest request = new HttpRequest();
		// Mode 1 gives a POST, as the echoed method shows.
		request.send(server.base() + "/post", "x=2", 1);
		await(request);
		assertEquals(400, request.responseCode);
		// The body "x=2" reaches the server as "b=x=2", and a 400 reply lands in errorBody, not
		// responseText.
		assertEquals("bad POST b=x=2", request.errorBody);
		assertNull(request.responseText);
	}

	@Test
	public void connectionSendsAndReceives() throws Exception
	{
		// Port 0 lets the system pick a free port; backlog 1 and the loopback address keep it
		// local.
		try (ServerSocket echo = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()))
		{
			ConnectionThread connection = new ConnectionThread("socket://127.0.0.1:" + echo.getLocalPort(), false);
			connection.ensureStarted();
			connection.send("ping".getBytes());
			try (Socket peer = echo.accept())
			{
				InputStream in = peer.getInputStream();
				byte[] got = new byte[4];
				for (int n = 0; n < 4; )
				{
					// read may return fewer bytes than asked, so it loops until all 4 are in.
					n += in.read(got, n, 4 - n);
				}
				assertArrayEquals("ping".getBytes(), got);
				peer.getOutputStream().write("pong".getBytes());
				byte[] reply = null;
				for (int i = 0; i < 100 && reply == null; i++)
				{
					Thread.sleep(20);
					// receive gives null until data has arrived, so it is polled every 20 ms, up
					// to 100 times.
					reply = connection.receive();
				}
				assertArrayEquals("pong".getBytes(), reply);
			}
		}
	}
}
