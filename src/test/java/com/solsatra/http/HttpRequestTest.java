/*
 * Runs HttpRequest against a local stub server. The checks cover GET, POST, DELETE and HEAD, a 302
 * redirect, a 404, and a request that bypasses a dead system proxy once ProxySetup's wrapper is
 * installed. The "/" route echoes method, URI and body; the assertions show it also answers /echo.
 */
package com.solsatra.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsatra.glads.proxy.ProxySetup;
import java.lang.reflect.Field;
import java.net.ProxySelector;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The plain HTTP client's methods and redirect against the local server, and the proxy bypass it runs behind. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest
{
	private StubServer server;

	@Before
	public void startServer() throws Exception
	{
		server = new StubServer();
		// The echo has the form "method uri body", so an empty body leaves a trailing space.
		server.route("/", (request, reply) ->
		{
			reply.text(request.method + " " + request.uri + " " + request.body);
			return 200;
		});
		server.route("/moved", (request, reply) ->
		{
			reply.headers.set("Location", server.base() + "/echo");
			return 302;
		});
		server.route("/gone", (request, reply) -> 404);
	}

	@After
	public void stop()
	{
		server.stop();
	}

	/**
	 * The request finishes asynchronously, so this polls for up to 5 s until a body arrives or
	 * failed is set.
	 */
	private static HttpRequest send(String url, String body, int method) throws InterruptedException
	{
		HttpRequest request = new HttpRequest();
		request.start(url, body, method);
		for (int i = 0; i < 200 && request.responseBody == null && !request.failed; i++)
		{
			Thread.sleep(25);
		}
		return request;
	}

	@Test
	public void getPostDeleteHeadAndA302AreAnswered() throws Exception
	{
		// As the assertions show, method 0 sends GET with the body as the query string, 1 sends
		// POST with it as the body, 2 sends DELETE with it as the query, and 3 sends HEAD.
		assertEquals("GET /echo?a=1 ", send(server.base() + "/echo", "a=1", 0).responseBody);
		assertEquals("GET /?a=1 ", send(server.base(), "a=1", 0).responseBody);
		assertEquals("POST /echo a=1&b=2", send(server.base() + "/echo", "a=1&b=2", 1).responseBody);
		assertEquals("DELETE /echo?id=3 ", send(server.base() + "/echo", "id=3", 2).responseBody);
		HttpRequest head = send(server.base() + "/echo", "", 3);
		assertEquals(200, head.responseCode);
		assertEquals("", head.responseBody);
		// The 302 is followed to /echo, and the body returned is the echo's.
		assertEquals("GET /echo ", send(server.base() + "/moved", "", 0).responseBody);
		HttpRequest gone = send(server.base() + "/gone", "", 0);
		assertTrue(gone.failed);
		// A 404 sets failed and still keeps the status code.
		assertEquals(404, gone.responseCode);
	}

	@Test
	public void plainHttpBypassesTheSystemProxy() throws Exception
	{
		int deadPort;
		// Taking a free port and closing the socket leaves a port where nothing listens, which
		// serves as a dead proxy.
		try (ServerSocket socket = new ServerSocket(0))
		{
			deadPort = socket.getLocalPort();
		}
		ProxySelector before = ProxySelector.getDefault();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + deadPort);
		System.setProperty("http.nonProxyHosts", "");
		try
		{
			ProxySetup.installProxyWrapper();
			// The echo coming back proves the request bypassed the proxy.
			assertEquals("GET /echo ", send(server.base() + "/echo", "", 0).responseBody);
		} finally
		{
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
			ProxySelector.setDefault(before);
			// wrapper is private and static; clearing it lets a later installProxyWrapper install
			// again.
			Field wrapper = ProxySetup.class.getDeclaredField("wrapper");
			wrapper.setAccessible(true);
			wrapper.set(null, null);
		}
	}
}
