// Stand-in for the program's outside servers: a plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver).
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * One local server for all the outside servers the program talks to. Each area adds its routes with
 * {@link #route}; every request is kept in {@link #requests} so a run can see what the program sent.
 */
public final class StubServer
{
	/** A request as the server received it. */
	public static final class Request
	{
		public final String method;
		public final String uri;
		public final Headers headers;
		public final String body;

		Request(String method, String uri, Headers headers, String body)
		{
			this.method = method;
			this.uri = uri;
			this.headers = headers;
			this.body = body;
		}
	}

	/** Answers one request: returns the status and fills the reply through {@link Reply}. */
	public interface Route
	{
		int handle(Request request, Reply reply) throws IOException;
	}

	/** The reply's headers and body. */
	public static final class Reply
	{
		public final Headers headers = new Headers();
		public byte[] body = new byte[0];

		public void text(String s)
		{
			body = s.getBytes(StandardCharsets.UTF_8);
		}
	}

	private final HttpServer server;
	public final List<Request> requests = new CopyOnWriteArrayList<>();

	public StubServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** The base URL of the server, e.g. http://127.0.0.1:12345 . */
	public String base()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void route(String path, Route route)
	{
		server.createContext(path, new HttpHandler()
		{
			@Override
			public void handle(HttpExchange ex) throws IOException
			{
				Request request = new Request(ex.getRequestMethod(), ex.getRequestURI().toString(),
						ex.getRequestHeaders(), read(ex.getRequestBody()));
				requests.add(request);
				Reply reply = new Reply();
				int status = route.handle(request, reply);
				ex.getResponseHeaders().putAll(reply.headers);
				boolean empty = reply.body.length == 0 || "HEAD".equals(request.method);
				ex.sendResponseHeaders(status, empty ? -1 : reply.body.length);
				if (!empty)
				{
					try (OutputStream out = ex.getResponseBody())
					{
						out.write(reply.body);
					}
				}
				ex.close();
			}
		});
	}

	public void stop()
	{
		server.stop(0);
	}

	static String read(InputStream in) throws IOException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; )
		{
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}
}
