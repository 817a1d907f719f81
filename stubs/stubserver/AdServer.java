// Stand-in for the ads library's outside ad server (init, offline prefetch, cache ids and contents), as StubServer routes.
package stubserver;

import com.solsatra.android.wrapper.CipherUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad server at {@link #PATH}: requests carry enc=1&data=CipherUtils.encrypt(query); the server decodes each query
 * (kept in {@link #queries}) and answers from the ads it holds. An ad's page is served at {@link #ASSETS}type/id with
 * its ETag (a 304 when If-None-Match matches), its files at {@link #FILES}id/name.
 */
public final class AdServer
{
	public static final String PATH = "/ads/adserver/index.php";
	public static final String ASSETS = "/ads/assets/";
	public static final String FILES = "/ads/files/";

	public final StubServer server;
	/** The ads held, by type ("banner", "fullscreen"): id -> HTML page. */
	public final Map<String, Map<String, String>> ads = new ConcurrentHashMap<>();
	/** The files of each ad, by ad id: name -> bytes. */
	public final Map<String, Map<String, byte[]>> files = new ConcurrentHashMap<>();
	/** The decoded query of every ad request, in order, with "uri" the request's own URI. */
	public final List<Map<String, String>> queries = new CopyOnWriteArrayList<>();
	/** Seconds: the clients' request timeout and their cache refresh time. */
	public volatile int timeout = 10, refreshTime = 600;
	/** The ucd handed to each device, by udid. */
	private final Map<String, String> ucds = new ConcurrentHashMap<>();

	public AdServer(StubServer server)
	{
		this.server = server;
		ads.put("banner", new ConcurrentHashMap<>());
		ads.put("fullscreen", new ConcurrentHashMap<>());
		server.route(PATH, (request, reply) ->
		{
			Map<String, String> uri = params(request.uri.contains("?") ? request.uri.substring(request.uri.indexOf('?') + 1) : "");
			String data = params(request.body).get("data");
			Map<String, String> query = data == null ? new HashMap<>() : params(CipherUtils.decrypt(data));
			query.put("uri", request.uri);
			queries.add(query);
			try
			{
				JSONObject out = answer(uri, query);
				if (out == null)
				{
					return 404;
				}
				reply.text(out.toString());
				return 200;
			} catch (JSONException e)
			{
				return 500;
			}
		});
		server.route(ASSETS, (request, reply) ->
		{
			String[] path = request.uri.substring(ASSETS.length()).split("/");
			String page = path.length == 2 && ads.containsKey(path[0]) ? ads.get(path[0]).get(path[1]) : null;
			if (page == null)
			{
				return 404;
			}
			String tag = "\"" + hash(page.getBytes(StandardCharsets.UTF_8)) + "\"";
			reply.headers.set("ETag", tag);
			if (tag.equals(request.headers.getFirst("If-None-Match")))
			{
				return 304;
			}
			reply.text(page);
			return 200;
		});
		server.route(FILES, (request, reply) ->
		{
			String[] path = request.uri.substring(FILES.length()).split("/");
			byte[] file = path.length == 2 && files.containsKey(path[0]) ? files.get(path[0]).get(path[1]) : null;
			if (file == null)
			{
				return 404;
			}
			reply.body = file;
			return 200;
		});
	}

	public String baseUrl()
	{
		return server.base() + PATH;
	}

	private JSONObject answer(Map<String, String> uri, Map<String, String> query) throws JSONException
	{
		JSONObject out = new JSONObject();
		if ("init".equals(uri.get("event")))
		{
			return out.put("ucd", ucds.computeIfAbsent("" + query.get("udid"), k -> UUID.randomUUID().toString()));
		}
		Map<String, String> held = ads.get("" + uri.get("ad"));
		if (held == null)
		{
			return null;
		}
		if ("1".equals(uri.get("offline")))
		{
			JSONArray assets = new JSONArray();
			for (String id : held.keySet())
			{
				assets.put(new JSONObject().put("id", id).put("URL", server.base() + ASSETS + uri.get("ad") + "/" + id));
			}
			return out.put("timeout", timeout).put("assets", assets);
		}
		if ("get_cache_ids".equals(uri.get("op")))
		{
			JSONObject ids = new JSONObject();
			for (Map.Entry<String, String> ad : held.entrySet())
			{
				StringBuilder all = new StringBuilder(ad.getValue());
				for (Map.Entry<String, String> file : fileList(ad.getKey()).entrySet())
				{
					all.append(file.getKey()).append(file.getValue());
				}
				ids.put(ad.getKey(), hash(all.toString().getBytes(StandardCharsets.UTF_8)));
			}
			return out.put("refresh_time", refreshTime).put("max_downloading_assets", 1).put("timeout", timeout)
					.put("refresh_impressions", 0).put("cached_ids", ids);
		}
		String page = held.get("" + uri.get("id"));
		if (!"get_cache_id".equals(uri.get("op")) || page == null)
		{
			return null;
		}
		JSONObject list = new JSONObject();
		for (Map.Entry<String, String> file : fileList(uri.get("id")).entrySet())
		{
			list.put(file.getKey(), new JSONObject().put("url", server.base() + FILES + uri.get("id") + "/" + file.getKey())
					.put("hash", file.getValue()));
		}
		return out.put("content", page).put("files", list);
	}

	/** The ad's file names with the hash of each. */
	private Map<String, String> fileList(String id)
	{
		Map<String, String> list = new HashMap<>();
		for (Map.Entry<String, byte[]> file : files.getOrDefault(id, new HashMap<>()).entrySet())
		{
			list.put(file.getKey(), hash(file.getValue()));
		}
		return list;
	}

	static Map<String, String> params(String text)
	{
		Map<String, String> map = new HashMap<>();
		for (String pair : text.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
			{
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	static String hash(byte[] data)
	{
		try
		{
			return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(data)));
		} catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
