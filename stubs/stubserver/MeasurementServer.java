// Stand-in for the measurement SDKs' outside servers (the measurement script and the status switch), as StubServer routes.
package stubserver;

/**
 * Serves the measurement script at {@link #SCRIPT_PATH} and the bridge's status switch at
 * {@link #STATUS_PATH}: a 200 with a blank body while {@link #statusOn}, a 404 otherwise.
 */
public final class MeasurementServer
{
	public static final String SCRIPT_PATH = "/avid-v2.js";
	public static final String STATUS_PATH = "/GLFT/android/status.json";

	/** Keeps the latest context, app state and view tree the SDK hands to the page. */
	public static final String SCRIPT = "var measurement = window.measurement = {};\n"
			+ "function setAvidAdSessionContext(obj) { measurement.context = obj; }\n"
			+ "function setAppState(str) { measurement.appState = str; }\n"
			+ "function setNativeViewState(obj) { measurement.viewState = obj; }\n";

	public final StubServer server;
	public volatile boolean statusOn = true;

	public MeasurementServer(StubServer server)
	{
		this.server = server;
		server.route(SCRIPT_PATH, (request, reply) ->
		{
			reply.headers.set("Content-Type", "application/javascript");
			reply.text(SCRIPT);
			return 200;
		});
		server.route(STATUS_PATH, (request, reply) -> statusOn ? 200 : 404);
	}

	/** The script URL to give ScriptLoader. */
	public String scriptUrl()
	{
		return server.base() + SCRIPT_PATH;
	}

	/** The status base to give WebViewTracker (the SDK appends "GLFT/android/status.json"). */
	public String statusBase()
	{
		return server.base() + "/";
	}
}
