/*
 * Runs one HTTP request at a time on a background thread and keeps the response in public fields
 * for the caller to read. send() waits for any earlier run to end, resets state, builds the final
 * URL and starts a thread that executes run(). run() opens an HttpURLConnection, applies the
 * method and queued request headers, and writes the POST body. It then reads the status: a 302 is
 * re-sent to its Location, a 200 or 202 body lands in responseData and responseText, and any other
 * code fills errorBody. cancel() may be called from another thread; it closes the streams and
 * disconnects, and run() checks the cancelled flag between steps.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class HttpRequest implements Runnable
{
	/**
	 * When true, run() sizes responseData from Content-Length and copies chunks straight into it;
	 * a chunk that would overrun that size is logged and not stored.
	 */
	boolean presized;

	public String responseText;
	/**
	 * Both set only for status 200 or 202; with presized and a positive Content-Length,
	 * responseText stays null.
	 */
	public byte[] responseData;

	/**
	 * Error-stream body for status codes other than 200 and 202, decoded with the platform default
	 * charset; it is empty when the connection has no error stream.
	 */
	public String errorBody;
	public Exception lastException;
	public boolean finished;

	/**
	 * When false, a 302 is not followed and no status gets its body read; see the last branch of
	 * run().
	 */
	boolean followRedirects;
	/**
	 * Set just before re-sending a 302 so the finally block in run() skips cancel(); that call
	 * would otherwise tear down the follow-up request that send() has just started.
	 */
	private boolean redirected;

	private String url;
	private String query;

	private String contentType;

	private String tag;
	private int method;
	/**
	 * When true, the POST body is sent as "b=" followed by the query.
	 */
	private boolean wrapQuery;

	/**
	 * Set by cancel() and cleared by send(); run() checks it before connecting, before reading the
	 * body and before each chunk read.
	 */
	private boolean cancelled;
	/**
	 * Kept as fields so cancel(), running on another thread, can close the streams that run() is
	 * using.
	 */
	private InputStream is;
	private OutputStream os;

	// Supports errors parsing
	public int responseCode;

	// Supports HTTP-Date
	public long responseDate;

	private long startTime;
	private Thread thread;

	private HttpURLConnection connection;

	/**
	 * Applied to the next connection and then cleared, so each header applies to one request only.
	 */
	Hashtable requestHeaders;

	/**
	 * Created by addHeaderName(), and only the names registered there are copied into it.
	 */
	public Hashtable headers;

	/**
	 * Emptied after each read, so names must be registered again before every send().
	 */
	private Vector pendingHeaderNames;

	public String responseMessage;

	/**
	 * True from send() until run() ends or cancel() runs; waitWhileRunning() polls it.
	 */
	boolean running;

	public HttpRequest()
	{
		// By default a POST body is wrapped in the "b=" form.
		this(true);
	}

	public HttpRequest(boolean wrapQuery)
	{
		followRedirects = true;

		this.wrapQuery = wrapQuery;

		contentType = "application/x-www-form-urlencoded";

		// The hash code as a string gives each instance its own tag in the log lines.
		tag = "" + hashCode();

	}

	/**
	 * Polls every 50 ms and does not give up, so it returns only when running is cleared. An
	 * interrupt or other exception is stored in lastException and the loop goes on.
	 */
	private void waitWhileRunning()
	{
		while (running)
		{
			try
			{
				synchronized (this)
				{
					wait(50);
				}
			}
			catch (Exception e)
			{
				lastException = e;
			}
		}
	}
	
	/**
	 * Needs connection and headers to be set; addHeaderName() creates headers along with the first
	 * name. A missing header is skipped, and an exception on one name is ignored so the other
	 * names are still read.
	 */
	private void readResponseHeaders()
	{
		if ((pendingHeaderNames != null) && (pendingHeaderNames.size() > 0))
		{
			String name;
			String value;

			for (int ch = 0; ch < pendingHeaderNames.size(); ch++)
			{
				name = (String) pendingHeaderNames.elementAt(ch);

				try
				{
					value = connection.getHeaderField(name);

					if (value != null)
					{
						Engine.logTagged("HTTP:[" + tag + "]: Get header field " + name + ":" + value, "HTTP");
						headers.put(name, value);
					}
				}
				catch (Exception e)
				{
					
				}
			}
			
			pendingHeaderNames.removeAllElements();
		}
	}

	public final void send(String url, String query, int method)
	{
		this.method = method;

		String[] methodNames = { "GET", "POST", "DELETE", "HEAD" };

		Engine.log("HTTP:[" + tag + "]: " + methodNames[method] + ": url [" + url + "] [" + query + "] ");
		startTime = System.currentTimeMillis();

		waitWhileRunning();

		// reset() calls cancel(), which stops a request still attached; cancelled is cleared only
		// afterwards so the new run is not aborted.
		reset();
		running = true;
		cancelled = false;

		// POST keeps the query as the request body
		if (method == 1)
		{
			this.url = url;
			this.query = query;
		}
		else
		{
			this.query = null;
			if (query == null || "".equals(query))
			{
				this.url = url;
			}
			else
			{
				if ((url.indexOf("?") == -1) && (query.indexOf("?") == -1))
				{
					query = "?" + query;
				}

				if (!url.endsWith("?") && !query.startsWith("?") && !url.endsWith("&") && !query.startsWith("&"))
					query = "&" + query;

				url += query;

				this.url = url;
			}
		}
		finished = false;

		thread = new Thread(this);
		thread.start();
	}

	/**
	 * A name already queued is not added twice.
	 */
	public final void addHeaderName(String name)
	{
		if (pendingHeaderNames == null)
		{
			pendingHeaderNames = new Vector();
		}

		if (pendingHeaderNames.contains(name) == false)
		{
			pendingHeaderNames.addElement(name);
		}
		
		if (headers == null)
		{
			headers = new Hashtable();
		}
	}

	/**
	 * Synchronized, and does nothing a second time until send() clears cancelled. Each close or
	 * disconnect failure is stored in lastException and the remaining steps still run.
	 */
	public final synchronized void cancel()
	{
		if (cancelled == false)
		{
			this.cancelled = true;

			if (connection != null)
			{
				Engine.log("HTTP:[" + tag + "]: cancel");

				if (is != null)
				{
					try
					{
						synchronized (connection)
						{
							is.close();
						}
					}
					catch (Exception e)
					{
						lastException = e;
					}
				}

				if (connection != null)
				{
					try
					{
						synchronized (connection)
						{
							connection.disconnect();
						}
					}
					catch (Exception e)
					{
						lastException = e;
					}
				}

				if (os != null)
				{
					try
					{
						synchronized (os)
						{
							os.close();
						}
					}
					catch (Exception e)
					{
						lastException = e;
					}
				}

				os = null;
			}
			is = null;
			connection = null;

			running = false;
			thread = null;
		}
	}

	public final void reset()
	{
		// errorBody, responseCode and lastException are left as they were; only the cancel and the
		// body fields are cleared.
		cancel();

		finished = false;
		responseText = null;
		responseData = null;
	}

	public final void run()
	{
		if (url == null)
		{
			Engine.log("HTTP:[" + tag + "]: run: URL is null");
			cancel();
			finished = true;

			running = false;

			return;
		}

		// A POST needs a query because the query is its body.
		if (method == 1 && query == null)
		{
			Engine.log("HTTP:[" + tag + "]: run: Query is null");
			cancel();
			finished = true;

			running = false;

			return;
		}

		try
		{
			int read = 0;
			finished = false;
			Engine.log("HTTP:[" + tag + "]: run:connecting to [" + url + "]");

			if (cancelled)
			{
				running = false;

				return;
			}
			
			String scheme;
			String host;
			String port;
			String path = null;

			scheme = Engine.getScheme(url);
			host = Engine.getHost(url);
			port = Engine.getPort(url);
			path = Engine.getPath(url);

			// With no explicit port, "https" gets 443 and any other scheme gets 80.
			if (port == null)
			{
				if ("https".equals(scheme))
				{
					port = "443";
				}
				else
				{
					port = "80";
				}
			}
			connection = (HttpURLConnection) new URL(scheme, host, Integer.parseInt(port), path).openConnection();

			if (method == 1)
			{
				connection.setDoOutput(true);				
			}
			else
			{
				connection.setDoOutput(false);
			}
				
			// DELETE request method support
			if (method == 2)
			{
				connection.setRequestMethod("DELETE");
			}
			
			// HEAD request method support
			if (method == 3)
			{
				connection.setRequestMethod("HEAD");
				// The empty Accept-Encoding asks for no content coding on a HEAD response.
				connection.setRequestProperty("Accept-Encoding", "");
			}
			
			if (method == 1)
			{
				connection.setRequestMethod("POST");
			}
			else if (method == 0)
			{
				connection.setRequestMethod("GET");
			}
			
			if (requestHeaders != null && requestHeaders.size() > 0)
			{
				String value = null;
				for (final Enumeration e = requestHeaders.keys(); e.hasMoreElements();)
				{
					final String key = (String) e.nextElement();
					value = (String) requestHeaders.get(key);
					connection.setRequestProperty(key, value);
	
					Engine.log("HTTP:[" + tag + "]: Set header field " + key + ":" + value);
				}
				requestHeaders.clear();
			}

			if (method == 1)
			{
				connection.setRequestProperty("Content-Type", contentType);
				String body = query;
				if (wrapQuery)
					body = "b=" + query;
				// Content-Length counts bytes in the platform default charset, not characters; for
				// example, query "x=1" with wrapQuery gives "b=x=1", which is 5 bytes.
				byte[] bodyBytes = body.getBytes();
				connection.setRequestProperty("Content-Length", String.valueOf(bodyBytes.length));

				os = connection.getOutputStream();
				os.write(bodyBytes, 0, bodyBytes.length);
				os.flush();
			}

			Engine.log("HTTP:[" + tag + "]: run: receive");

			// getResponseCode() sends the request if needed and blocks until the status line
			// arrives.
			responseCode = connection.getResponseCode();

			responseMessage = connection.getResponseMessage();

			// Set the response date header in GMT
			responseDate = connection.getDate();

			// We received a redirect
			if (followRedirects)
			{
				if (responseCode == 302)
				{
					// running is cleared first because send() is called on this same thread, and
					// its waitWhileRunning() would otherwise loop forever.
					running = false;
					redirected = true;
					send(connection.getHeaderField("Location"), query, method);

					return;
				}
				else
				{
					readResponseHeaders();
				}
					
				if (responseCode == 200 || responseCode == 202)
				{
					if (cancelled)
					{
						running = false;

						return;
					}

					// Locked on the connection so cancel() cannot close the stream while it is
					// being opened.
					synchronized (connection)
					{
						is = connection.getInputStream();
					}
					Thread.yield();

					ByteArrayOutputStream tempBuf = new ByteArrayOutputStream();
					if (presized)
					{
						int fileSize = connection.getContentLength();
						if (fileSize > 0)
						{
							responseData = new byte[fileSize];
						}
					}
					byte[] b = new byte[256];
					int totalRead = 0;

					while (read != -1)
					{
						if (cancelled)
						{
							running = false;

							return;
						}

						read = is.read(b, 0, b.length);
						if (read == -1)
						{
							break;
						}

						if (!presized || responseData == null)
						{
							tempBuf.write(b, 0, read);
						}
						else
						{
							if (read > 0)
							{
								// Overflow chunks are dropped, so with presized the result holds
								// at most Content-Length bytes.
								if (totalRead + read > responseData.length)
								{
									Engine.log("HTTP:[" + tag + "]: run: file size [ " + responseData.length + " ] is smaller than the file received [ " + (totalRead + read) + " ]");
								}
								else
								{
									System.arraycopy(b, 0, responseData, totalRead, read);
									totalRead += read;
								}
							}
						}
					}

					if (!presized)
					{
						Engine.log("HTTP:[" + tag + "]: run: received [" + tempBuf.toString() + "]");
						Engine.log("HTTP:[" + tag + "]: run: total bytes read: [" + tempBuf.size() + "]");
					}
					else
					{
						Engine.log("HTTP:[" + tag + "]: run: total bytes read: [" + totalRead + "]");
					}

					// When the buffer was not presized, or Content-Length was not positive, the
					// collected bytes become responseData and are decoded as UTF-8 for
					// responseText.
					if (!presized || responseData == null)
					{
						responseData = tempBuf.toByteArray();
						responseText = new String(responseData, "UTF-8");
					}

					finished = true;
					return;
				}
				else
				{
					Engine.log("HTTP:[" + tag + "]:  Error: response code: " + responseCode);
					Engine.log("HTTP:[" + tag + "]:  Error: message: " + responseMessage);

					InputStream stream = connection.getErrorStream();
					final byte[] buffer = new byte[4096];
					int s;
					final ByteArrayOutputStream baos = new ByteArrayOutputStream();

					if (stream != null)
					{
						// The loop stops on a read of 0 or -1.
						while ((s = stream.read(buffer)) > 0)
						{
							baos.write(buffer, 0, s);
						}
						stream.close();
					}

					final byte[] resp = baos.toByteArray();
					errorBody = new String(resp);
					Engine.logTagged("HTTP:[" + tag + "]:  Error: stream: " + errorBody, "HTTP");

					cancel();
					finished = true;

					running = false;

					return;
				}
			}
			else
			{	
				// On this path finished is not set; running is cleared by cancel() in the finally
				// block.
				readResponseHeaders();
				
				responseText = "Auto redirect is disabled";
				
				return;
			}
		}
		catch (Exception e)
		{
			Engine.log("HTTP:[" + tag + "]: run: exception : " + e.toString());
			finished = true;

			running = false;

			lastException = e;
		}
		finally
		{
			Engine.log("HTTP:[" + tag + "]: run: finally");

			// After a followed redirect the new thread owns the connection, so only the redirect
			// flag is reset here.
			if (!redirected)
			{
				cancel();
			}

			redirected = false;
		}
	}

	public String toString()
	{
		return tag + ": " + url;
	}
}
