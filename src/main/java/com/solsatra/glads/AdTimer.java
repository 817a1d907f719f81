package com.solsatra.glads;

import com.google.android.gms.ads.webview.ab;
import com.solsatra.android.wrapper.AppHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads library's clock, settings and file reader; an instance is a tracking message: its
 * content holds "events", at most the size it was made with.
 */
public class AdTimer {
	public JSONObject content = new JSONObject();
	private final int maxEvents;

	public AdTimer(int maxEvents) {
		this.maxEvents = maxEvents;
		try {
			content.put("events", new JSONArray());
		} catch (JSONException e) {
		}
	}

	/** Adds the event's data; false when the message is full. */
	public boolean addEvent(ab event) {
		JSONArray events = content.optJSONArray("events");
		if (events == null || events.length() >= maxEvents) {
			return false;
		}
		events.put(event.ahR);
		return true;
	}

	public int eventCount() {
		JSONArray events = content.optJSONArray("events");
		return events == null ? 0 : events.length();
	}

	@Override
	public String toString() {
		return content.toString();
	}

	public static Date now() {
		return new Date();
	}

	/** The setting key of the preferences named ns, or null when unset or before there is a context. */
	public static String getSetting(String ns, String key) {
		if (AppHelper.getContext() == null) {
			return null;
		}
		return AppHelper.getPreference(key, null, ns);
	}

	public static void setSetting(String ns, String key, String value) {
		if (AppHelper.getContext() != null) {
			AppHelper.setPreference(key, value, ns);
		}
	}

	/** The text of dir/name, or null when it cannot be read. */
	public static String readFile(String dir, String name) {
		try {
			return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
