/*
 * Runs one HTTP request at a time on a new background thread and leaves the outcome in public
 * fields such as responseCode, responseBody, failed and exception. start hands off to execute,
 * which waits until any earlier request clears busy, then resets the object, builds the final URL
 * and body, and starts a thread that calls run. run splits the URL into protocol, host, port and
 * path itself, opens an HttpURLConnection and sends any POST body. It follows a 302 by starting a
 * new request, and reads the body as UTF-8. busy stays true from execute until cancel or an early
 * exit clears it.
 */
package com.solsatra.http;

import com.solsatra.android.wrapper.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest implements Runnable {

	// Request methods, indexes into the method names in execute().
	private static final int GET = 0;
	private static final int POST = 1;
	private static final int DELETE = 2;
	private static final int HEAD = 3;

	private String url; // cached version
	private String body;
	private HttpURLConnection connection;
	private InputStream inputStream;
	private OutputStream outputStream;
	/**
	 * Result fields written by run; they stay readable after the worker thread ends.
	 */
	public long responseDate;
	public int responseCode;
	public String responseMessage;
	public String responseBody;
	private byte[] responseData;
	/**
	 * Set when a 302 starts a follow-up request, so the finally block in run skips cancel and
	 * leaves the new request's state alone.
	 */
	private boolean redirecting;
	private boolean followRedirects = true;

	private String contentType = "application/x-www-form-urlencoded"; //$NON-NLS-1$

	public Exception exception;
	/**
	 * True when the URL or POST body is missing, the status is not 200 or 202, or the request
	 * throws.
	 */
	public boolean failed;
	/**
	 * The response body is read in 1024-byte chunks.
	 */
	private byte[] buffer = new byte[1024];
	private int method;
	/**
	 * Checked before connecting, before reading and on every read. cancel sets it, and execute
	 * clears it for each new request.
	 */
	private boolean cancelled;
	private boolean finished;
	private Thread thread;
	/**
	 * The object's hash code as a string, shown by toString.
	 */
	private String id = "" + hashCode(); //$NON-NLS-1$
	/**
	 * True from execute until the request ends. waitUntilIdle polls it, so a new request cannot
	 * begin while one is running.
	 */
	private boolean busy;

	// Returns the protocol part of the URL.
	private static String getProtocol(String url) {
		int index = url.indexOf("://"); //$NON-NLS-1$
		if (index != -1) {
			return url.substring(0, index);
		}

		return null;
	}

	// Returns the host part of the URL.
	private static String getHost(String url) {
		String host = null;

		if (getProtocol(url) != null) {
			host = stripProtocol(url);
		} else {
			host = url;
		}

		// Strip any path information.
		int i = pathStart(host);
		// The host keeps any ":port" suffix, which run removes or parses.
		if (i != -1) {
			host = host.substring(0, i);
		}

		return "" + host;
	}

	// The index of the first "/" or "?" in a URL without its protocol, where the host ends; -1
	// when there is neither.
	private static int pathStart(String url) {
		int i = url.indexOf("/"); //$NON-NLS-1$
		int q = url.indexOf("?"); //$NON-NLS-1$
		// The earlier of the two wins: in "h?a=/b" the "?" at index 1 comes before the "/" at
		// index 4, so 1 is returned.
		return q != -1 && (i == -1 || q < i) ? q : i;
	}

	// Strips the protocol part from the URL and returns the rest of the URL.
	private static String stripProtocol(String url) {
		// Needs a URL that contains "://"; otherwise getProtocol returns null and this throws, so
		// callers check first.
		return url.substring(getProtocol(url).length() + 3);
	}

	private void execute(String url, String body, int method, boolean async) {
		this.method = method;

		final String methods[] = { "GET", "POST", "DELETE", "HEAD" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// Blocks the calling thread, polling every 50 ms, until the previous request clears busy.
		this.waitUntilIdle();
		this.reset();
		this.busy = true; // keep waitUntilIdle in other threads until
		// finish
		this.cancelled = false;

		// keep the url and body of the request.
		if (this.method == HttpRequest.POST) {
			this.url = url;
			this.body = body;
		} else {

			if (body == null || "".equals(body)) { //$NON-NLS-1$
				this.url = url;
			} else {
				String params = ""; //$NON-NLS-1$
				if (body.startsWith("?")) { //$NON-NLS-1$
					params = body;
				} else {
					// For example, body "a=1" gives url + "?a=1". A body that already starts with
					// "?", or a URL that ends in "?", is appended without adding one.
					if (url.endsWith("?")) { //$NON-NLS-1$
						params = body;
					} else {
						params = "?" + body; //$NON-NLS-1$
					}
				}
				this.url = url + params;
			}
		}
		this.failed = false;
		// Each request gets a fresh thread running run, and execute returns right away.
		thread = new Thread(this);
		thread.start();
	}

	private synchronized void storeResponse(ByteArrayOutputStream baos,
			String encoding) throws UnsupportedEncodingException {
		// A non-null encoding is stored as the body itself. run always passes null, so the bytes
		// are decoded as UTF-8.
		if (encoding != null) {
			this.responseBody = encoding;
		} else {
			this.responseBody = baos.toString("UTF-8"); //$NON-NLS-1$
		}
		baos.reset();
	}

	private synchronized void cancel() {
		// Acts once per request: a second call finds cancelled set and does nothing until execute
		// clears the flag.
		if (!cancelled) {
			this.cancelled = true;
			if (this.connection != null) {
				if (this.inputStream != null) {
					try {
						// The stream is closed under the connection's monitor, the same lock run
						// holds while it opens the input stream.
						synchronized (connection) {
							this.inputStream.close();
						}
					} catch (Exception ex) {
						this.exception = ex;
					}
				}
				if (this.connection != null) {
					try {
						synchronized (connection) {
							this.connection.disconnect();
						}
					} catch (Exception ex) {
						this.exception = ex;
					}
				}
				if (this.outputStream != null) // clean this stream if needed.
				{
					try {
						synchronized (outputStream) {
							this.outputStream.close();
						}
					} catch (Exception ex) {
						this.exception = ex;
					}
				}
				this.outputStream = null;
			}
			this.inputStream = null;
			this.connection = null;
			// Clearing busy here is what lets a waiting execute go ahead.
			this.busy = false;
			this.thread = null;
			AppHelper.releaseMemory();
			this.finished = false;
		}
	}

	private void waitUntilIdle() {
		while (this.busy) {
			try {
				synchronized (this) {
					wait(50);
				}
			} catch (Exception ex) {
				this.exception = ex;
			}
		}

	}

	@Override
	public final void run() {

		final long time = System.currentTimeMillis();

		// A missing URL, or a POST with no body, ends the request at once as failed.
		if (this.url == null) {
			this.finished = true;
			this.cancel();
			this.failed = true;
			this.busy = false;
			return;
		}

		if (this.method == HttpRequest.POST) {
			if (this.body == null) {
				this.finished = true;
				this.cancel();
				this.failed = true;
				this.busy = false;
				return;
			}
		}

		try {
			this.failed = false;

			// A cancel that arrives before the connection opens stops the request here.
			if (cancelled) {
				busy = false;
				return;
			}

			// Handle the protocol based on the command's URL
			if (this.url != null) {
				URL urlObj = null;
				int port = -1;
				String protocol = getProtocol(this.url);
				String host = HttpRequest.getHost(this.url);
				String portStr = null;

				// The host part may carry a port: "h:8080" gives host "h" and port 8080. Without a
				// port, https uses 443 and any other protocol 80.
				int i = host.indexOf(":"); //$NON-NLS-1$
				if (i != -1) {
					host = host.substring(0, i);
				}

				portStr = HttpRequest.getHost(this.url);

				i = portStr.indexOf(":"); //$NON-NLS-1$
				if (i != -1) // specified
				{
					portStr = portStr.substring(i + 1, portStr.length());
					// A non-numeric port throws here and is caught below, so the request ends as
					// failed.
					port = Integer.parseInt(portStr);
				} else {
					if ("https".equals(protocol)) {
						port = 443;
					} else {
						port = 80;
					}
				}

				String url2 = this.url;
				if (getProtocol(url2) != null) {
					url2 = stripProtocol(url2);
				}

				// The location is everything from the first "/", "/" and the query when a query
				// comes before any "/", or empty when the URL has neither.
				i = pathStart(url2);
				String location = ""; //$NON-NLS-1$

				if (i != -1) {
					// For example, a rest of "h/p?q" gives "/p?q", and "h?q" gives "/?q", because
					// a query needs a leading "/" in the path.
					location = url2.charAt(i) == '?' ? "/" + url2.substring(i) : url2.substring(i); //$NON-NLS-1$
				}

				int len = 0;

				// The URL is rebuilt from the parsed parts, with host and port passed separately.
				urlObj = new URL(protocol, host, port, location);

				connection = (HttpURLConnection) urlObj.openConnection();

				if (this.method == HttpRequest.POST) {
					connection.setDoOutput(true);
				} else {
					connection.setDoOutput(false);
				}

				if (this.method == HttpRequest.DELETE) {
					connection.setRequestMethod("DELETE"); //$NON-NLS-1$
				}

				if (this.method == HttpRequest.HEAD) {
					connection.setRequestMethod("HEAD"); //$NON-NLS-1$
					// HEAD requests send an empty Accept-Encoding value.
					connection.setRequestProperty("Accept-Encoding", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}

				if (this.method == HttpRequest.POST) {
					connection.setRequestMethod("POST"); //$NON-NLS-1$
				} else if (this.method == HttpRequest.GET) {
					connection.setRequestMethod("GET"); //$NON-NLS-1$
				}

				if (this.method == HttpRequest.POST) //$NON-NLS-1$
				{
					String data = this.body;

					connection.setRequestProperty("Content-Type", //$NON-NLS-1$
						this.contentType);
					// getBytes without a charset uses the platform default, and Content-Length
					// counts those bytes.
					byte[] bytes = data.getBytes();
					connection.setRequestProperty("Content-Length", //$NON-NLS-1$
						String.valueOf(bytes.length));
					this.outputStream = connection.getOutputStream();
					this.outputStream.write(bytes);
					this.outputStream.flush();
				}

				// getResponseCode sends the request if it has not gone yet and waits for the
				// status.
				responseCode = connection.getResponseCode();
				responseMessage = connection.getResponseMessage();
				this.responseDate = connection.getDate();

				ByteArrayOutputStream baos = null;
				String encoding = null;

				// On 302 the Location target is requested with the same body and method. busy is
				// cleared first so that waitUntilIdle in the nested start does not block this
				// thread forever.
				if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					this.busy = false; // to perform the other task
					this.redirecting = true;
					String url2x = connection.getHeaderField("Location"); //$NON-NLS-1$
					this.start(url2x, this.body, this.method);
					return;
				}

				if (this.followRedirects) {
					if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
						this.busy = false; // to perform the other task
						this.redirecting = true;
						String url2x = connection.getHeaderField("Location"); //$NON-NLS-1$
						this.start(url2x, this.body, this.method);
						return;
					}

					// Any status other than 200 or 202 ends as failed without reading the body.
					if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_ACCEPTED) {
						this.finished = true;
						this.cancel();
						this.failed = true;
						this.busy = false;
						return;
					}
				}

				else {
					responseBody = "Auto redirect is disabled"; //$NON-NLS-1$
					return;
				}

				if (cancelled) {
					busy = false;
					return;
				}

				// Opened under the connection's lock, so it does not overlap the close in cancel.
				synchronized (connection) {
					this.inputStream = connection.getInputStream();
				}
				Thread.yield();

				baos = new ByteArrayOutputStream();
				len = 0;
				// Reads until the end of the stream, and stops early without storing anything when
				// cancelled.
				while (true) {
					if (cancelled) {
						this.busy = false;
						return;
					}
					len = this.inputStream.read(buffer, 0, buffer.length);
					if (len == -1) {
						break;
					}
					baos.write(buffer, 0, len);
				}
				storeResponse(baos, encoding);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.failed = true;
			this.busy = false;
			this.exception = ex;

		} finally {
			// Every path except a redirect ends with finished set and cancel clearing the
			// connection and busy; after a redirect the new request does that instead.
			if (!this.redirecting) {
				this.finished = true;
				this.cancel();
			}
			this.redirecting = false;
		}
	}

	@Override
	public final String toString() {
		return this.id + ": " + this.url; //$NON-NLS-1$
	}

	/* PUBLIC METHODS */

	public final void start(String url, String body, int method) {
		this.execute(url, body, method, true);
	}

	/**
	 * Cancels any running request and clears failed and the stored response.
	 */
	public final void reset() {
		this.cancel();
		this.failed = false;
		this.responseBody = null;
		this.responseData = null;
	}
}
