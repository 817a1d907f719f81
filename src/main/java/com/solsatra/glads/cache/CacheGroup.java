/*
 * Tracks every cached ad of one type and is advanced by update from the background loop. A new or
 * reset group requests the list of cache ids from the server. The reply sets download limits and
 * refresh rules, drops caches whose id or hash no longer matches, creates caches for new ids, and
 * restores saved state from disk. After that, each update starts up to maxDownloads reloads and
 * advances every cache. checkRefresh, dispatchEvent and scheduleReset queue actions that
 * eventQueue runs on the update thread.
 */
package com.solsatra.glads.cache;

import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.glads.AdManager;
import com.solsatra.glads.AdType;
import com.google.android.gms.account.parcel.y;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CacheGroup
{

	/**
	 * Relative paths, joined under y.rC() wherever a full path is built.
	 */
	private static String fullScreenDir = "glads/caches/fullscreenads";
	private static String bannerDir = "glads/caches/banners";
	private static int defaultMaxDownloads = 1;
	private static int defaultTimeout = 20;
	/**
	 * Seconds; the constructor turns 600 into 600000 ms.
	 */
	private static int refreshInterval = 600;
	private static int maxRetries = 3;
	Map caches;
	/**
	 * A ModeValues mode; update maps it through ConstantMap.mappings to pick its work.
	 */
	int state;
	HttpRequest request;
	/**
	 * Impressions since the last refresh; when refreshImpressions is nonzero they can trigger a
	 * refresh.
	 */
	int impressionCount;
	private AdType adType;
	private int maxDownloads;
	private int timeout;
	private String baseUrl;
	private String cacheDir;
	private y storage;
	private int retryCount;
	private long refreshTime;
	private long lastRefreshTime;
	private int refreshImpressions;
	private CallbackQueue eventQueue;

	CacheGroup(AdType type, y fileUtils, String baseURL)
	{
		this.eventQueue = new CallbackQueue();
		this.state = ModeValues.MODE_FIRST;
		this.request = null;
		this.adType = type;
		this.storage = fileUtils;
		this.baseUrl = baseURL;
		// Ensures the base ends in a slash so the query can be appended: ads becomes ads/, and an
		// empty base stays empty.
		if (this.baseUrl.length() != 0 && !baseUrl.endsWith("/"))
			this.baseUrl = this.baseUrl + "/";
		this.cacheDir = adType == AdType.Banner ? bannerDir : fullScreenDir;
		this.refreshTime = (refreshInterval * 1000L);
		this.maxDownloads = defaultMaxDownloads;
		this.timeout = defaultTimeout;
		this.refreshImpressions = 0;
		this.caches = new HashMap();
	}

	static void onAdShown(CacheGroup group, String adId)
	{
		// Only a null or empty adId counts toward the group's impressions.
		if (adId == null || adId.equals(""))
			group.impressionCount++;

		// drop removed caches other than the one just shown
		Iterator iterator;
		// Each pass removes at most one REMOVED cache and then restarts the scan, so the map is
		// never changed while being iterated; the loop ends once a scan runs to the end.
		do
		{
			iterator = group.caches.entrySet().iterator();
			String removeKey = "";

			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				if (!((String) entry.getKey()).equals(adId) && ((AdCache) entry.getValue()).state == AdState.REMOVED)
				{
					removeKey = (String) entry.getKey();
					break;
				}
			}

			group.caches.remove(removeKey);
		} while (iterator.hasNext());

		iterator = group.caches.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			// The shown cache records the impression both in memory and in __info.
			if (((String) entry.getKey()).equals(adId))
			{
				((AdCache) entry.getValue()).impressionCount++;
				((AdCache) entry.getValue()).saveInfo();
				continue;
			}

			AdCache cache = (AdCache) entry.getValue();
			// STALE caches become READY again, UPDATED caches adopt the new hash and reload, and
			// all others are left as they are.
			switch (AdStateIndex.stateIndex[cache.state - 1]) {
				case 3:
					cache.state = AdState.READY;
					continue;
				case 4:
					cache.hash = cache.pendingHash;
					cache.restart();
					continue;
				default:
					continue;
			}
		}
	}

	/**
	 * Applies the get_cache_ids reply. Empty or non-JSON input, or action exit, ends in MODE_THIRD
	 * without touching the caches. An optional field that is absent keeps its previous value.
	 */
	private void applyResponse(String response)
	{
		if (response.equals(""))
		{
			this.state = ModeValues.MODE_THIRD;
			return;
		} else
		{
			JSONObject obj = null;
			try
			{
				obj = new JSONObject(response);
			} catch (JSONException ignored) {}
			if (obj == null)
			{
				this.state = ModeValues.MODE_THIRD;
				AdType type = this.adType;
				boolean bLog = AdManager.enabled;
				return;
			}
			try
			{
				if (obj.getString("action").equals("exit"))
				{
					this.state = ModeValues.MODE_THIRD;
					AdType type = this.adType;
					boolean bLog = AdManager.enabled;
					return;
				}
			} catch (JSONException ignored) {}
			try
			{
				this.refreshTime = obj.getInt("refresh_time") * 1000L;
			} catch (JSONException ignored) {}
			try
			{
				this.maxDownloads = obj.getInt("max_downloading_assets");
			} catch (JSONException ignored) {}
			try
			{
				this.timeout = obj.getInt("timeout");
			} catch (JSONException ignored) {}
			try
			{
				this.refreshImpressions = obj.getInt("refresh_impressions");
			} catch (JSONException ignored) {}
			JSONObject cachedIds = new JSONObject();
			try
			{
				cachedIds = obj.getJSONObject("cached_ids");
			} catch (JSONException e)
			{
				this.state = ModeValues.MODE_THIRD;
				AdType type = this.adType;
				boolean bLog = AdManager.enabled;
			}
			// A missing cached_ids leaves an empty object here, so ids stays empty and every cache
			// that is not expired is removed below.
			JSONArray names = cachedIds.names();
			HashMap ids = new HashMap();
			for (int i = 0; names != null && i < names.length(); ++i)
				try
				{
					String cacheId = names.getString(i);
					// Ids that would resolve outside the group directory are skipped.
					if (!isWithin(y.rC() + "/" + this.cacheDir, cacheId))
						continue;
					ids.put(cacheId, cachedIds.getString(cacheId));
				} catch (JSONException ignored) {}

			Iterator iterator;
			AdCache cache;
			// Caches whose id and hash still match are kept. Expired ones are marked UPDATED with
			// the new hash, or REMOVED, and stay until onAdShown handles them; every other cache
			// is removed, one per pass. With caches a:h1 and b:h2 and ids a:h1 and c:h3, a stays,
			// b goes, and c is added below.
			do
			{
				iterator = this.caches.entrySet().iterator();
				boolean canRemove = false;
				String removeKey = "";

				while (iterator.hasNext())
				{
					Map.Entry entry = (Map.Entry) iterator.next();
					cache = (AdCache) entry.getValue();
					canRemove = false;
					if (ids.containsKey(cache.id) && cache.hash.equals((String) ids.get(cache.id)))
					{
						canRemove = false;
					} else if (cache.isExpired())
					{
						if (ids.containsKey(cache.id))
						{
							cache.state = AdState.UPDATED;
							cache.pendingHash = (String) ids.get(cache.id);
						} else
						{
							cache.state = AdState.REMOVED;
						}

						canRemove = false;
					} else
					{
						canRemove = true;
						if (cache.isLoading())
						{
							String adId = cache.id;
							float timeStamp = (float) (System.currentTimeMillis() - cache.timestamp) / 1000.0F;
							boolean bLog = AdManager.enabled;
						}
					}

					if (canRemove)
					{
						removeKey = (String) entry.getKey();
						break;
					}
				}

				this.caches.remove(removeKey);
			} while (iterator.hasNext());

			iterator = ids.entrySet().iterator();

			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				String cacheId = (String) entry.getKey();
				String hash = (String) entry.getValue();
				// Each new id gets a fresh IDLE cache, which trimCaches starts later.
				if (!this.caches.containsKey(cacheId))
				{
					this.caches.put(cacheId, new AdCache(this.adType, y.rC() + "/" + this.cacheDir, cacheId, hash, this.storage, this.baseUrl, this.timeout));
				}
			}

			AdType type = this.adType;
			ids.size();
			boolean bLog = AdManager.enabled;
			// loadFromDisk ends by setting MODE_THIRD.
			this.loadFromDisk();
		}
	}

	private static boolean isWithin(String baseDir, String name)
	{
		try
		{
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(baseDir + "/" + name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e)
		{
			return false;
		}
	}

	private void processAll()
	{
		// trimCaches runs first, so a restarted cache sends its request on this same pass.
		this.trimCaches();
		Iterator iterator = this.caches.entrySet().iterator();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			((AdCache) entry.getValue()).update();
		}

	}

	/**
	 * Only builds the request; processRequest starts and polls it on later updates.
	 */
	private void requestIds()
	{
		this.request = null;
		this.state = ModeValues.MODE_SECOND;
		this.request = new HttpRequest(this.baseUrl + "?ad=" + (this.adType == AdType.Banner ? "banner" : "fullscreen") + "&op=get_cache_ids", AdManager.buildEncryptedPayload(), this.timeout);
	}

	final void refresh()
	{
		// Ignored in MODE_FIRST, where update already requests the ids itself.
		if (this.state != ModeValues.MODE_FIRST)
		{
			this.lastRefreshTime = System.currentTimeMillis();
			this.retryCount = 0;
			this.impressionCount = 0;
			this.requestIds();
			AdType type = this.adType;
			boolean bLog = AdManager.enabled;
		}
	}

	/**
	 * A refresh is due when refreshTime has passed since the last refresh, or when group
	 * impressions reach refreshImpressions (0 disables that check).
	 */
	private void checkRefresh()
	{
		if (System.currentTimeMillis() - this.lastRefreshTime >= this.refreshTime || this.refreshImpressions != 0 && this.impressionCount >= this.refreshImpressions)
			this.eventQueue.put(new RefreshAction(this), this);
	}

	private void processRequest()
	{
		this.request.start();
		if (!this.request.isInProgress())
			if (this.request.isFinished())
			{
				String response = this.request.responseMessage;
				if (this.retryCount < maxRetries)
				{
					++this.retryCount;
					this.requestIds();
				} else
				{
					this.request = null;
					this.state = ModeValues.MODE_THIRD;
					AdType type = this.adType;
					boolean bLog = AdManager.enabled;
				}
			} else
			{
				String response1 = new String(this.request.responseBody);
				this.applyResponse(response1);
				this.request = null;
			}
	}

	/**
	 * Prepares the group directory and passes the current ids to y.a. It then reloads each cache's
	 * __info fields and marks an IDLE cache READY when isCacheValid passes.
	 */
	private void loadFromDisk()
	{
		y.cy(y.rC() + "/" + this.cacheDir);
		AppHelper.prepareDirectory(y.rC() + "/" + this.cacheDir);
		Vector keepDirs = new Vector();
		Iterator iterator = this.caches.entrySet().iterator();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			keepDirs.add((String) entry.getKey());
		}

		y.a(y.rC() + "/" + this.cacheDir, keepDirs);
		iterator = this.caches.entrySet().iterator();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			AdCache cache = (AdCache) entry.getValue();
			String infoText = y.cx(cache.cacheDir + "/" + cache.id + "/__info");
			if (infoText != null && !infoText.equals(""))
			{
				// Fields follow saveInfo's order; a short or non-numeric line keeps whichever
				// fields parsed before the error.
				String[] parts = infoText.split(" ");
				try
				{
					cache.refreshTime = Long.parseLong(parts[0]);
					cache.refreshImpressions = Integer.parseInt(parts[1]);
					cache.timestamp = Long.parseLong(parts[2]);
					cache.impressionCount = Integer.parseInt(parts[3]);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			if (cache.state == AdState.IDLE && cache.isCacheValid())
				cache.state = AdState.READY;
		}

		this.state = ModeValues.MODE_THIRD;
	}

	/**
	 * Starts reloads while fewer than maxDownloads caches are loading; with maxDownloads 2 and one
	 * cache loading, one slot is free.
	 */
	private void trimCaches()
	{
		int activeDownloads = 0;
		Iterator iterator = this.caches.entrySet().iterator();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			if (((AdCache) entry.getValue()).isLoading())
				++activeDownloads;
		}

		int freeSlots = this.maxDownloads - activeDownloads;
		if (freeSlots > 0)
		{
			List candidates = new ArrayList();
			iterator = this.caches.entrySet().iterator();

			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				AdCache cache = (AdCache) entry.getValue();
				// idle caches always qualify; others only when due by time or impressions
				if (cache.state != AdState.IDLE)
				{
					boolean due = false;
					if (!cache.isExpired())
					{
						boolean timeDue = cache.refreshTime != 0L && System.currentTimeMillis() - cache.timestamp >= cache.refreshTime;
						boolean impressionsDue = cache.refreshImpressions != 0 && cache.impressionCount >= cache.refreshImpressions;
						due = timeDue || impressionsDue;
					}

					if (!due)
						continue;
				}

				candidates.add(cache);
			}

			// Each round restarts the candidate with the latest timestamp; the zero check makes
			// the first candidate the starting pick.
			for (int i = 0; i < freeSlots && candidates.size() != 0; ++i)
			{
				AdCache newest = null;
				long newestTime = 0L;
				Iterator candidate = candidates.iterator();

				while (candidate.hasNext())
				{
					AdCache cache = (AdCache) candidate.next();
					if (newestTime == 0L || newestTime < cache.timestamp)
					{
						newest = cache;
						newestTime = cache.timestamp;
					}
				}

				candidates.remove(newest);
				newest.restart();
			}
		}
	}

	public final void dispatchEvent(String status)
	{
		List list = new ArrayList();
		list.add(this);
		list.add(status);
		// Queues an ErrorForwarder with a two-element list: this group, then the status.
		this.eventQueue.put(new ErrorForwarder(this), list);
	}

	/**
	 * Queued actions run before the MODE_FIRST check, so a reset queued by pause takes effect
	 * first, and no ids are requested until CacheManager.paused is cleared.
	 */
	public final void update()
	{
		if (this.state != ModeValues.MODE_FIRST)
		{
			this.checkRefresh();
		}

		this.eventQueue.dispatch();
		// A group in its first mode (new, or reset by a pause) asks for its ids once the app runs.
		if (this.state == ModeValues.MODE_FIRST && !CacheManager.paused)
		{
			this.lastRefreshTime = System.currentTimeMillis();
			this.requestIds();
		}
		// Case 1 polls the ids request and case 2 runs the caches; any other mode does nothing.
		switch (ConstantMap.mappings[this.state - 1]) {
			case 1:
				this.processRequest();
				break;
			case 2:
				this.processAll();
				break;
			default:
				break;
		}

	}

	/**
	 * On the next update ResetAction clears the caches and the request and returns the group to
	 * MODE_FIRST.
	 */
	public final void scheduleReset()
	{
		this.eventQueue.put(new ResetAction(this), this);
	}
}
