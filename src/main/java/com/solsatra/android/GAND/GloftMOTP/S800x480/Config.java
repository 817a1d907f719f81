/*
 * Wraps a JSONObject as a settings store whose typed getters and putters pass straight to
 * org.json, so a missing or mistyped key throws JSONException, and toString gives back the JSON
 * text.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings as a JSON object.
 */
public final class Config
{
	private final JSONObject json;

	public Config()
	{
		json = new JSONObject();
	}

	/** Parses the text; text that is no JSON object throws. */
	public Config(String text)
	{
		try
		{
			json = new JSONObject(text);
		}
		catch (JSONException e)
		{
			// The checked JSONException is rethrown unchecked with the cause kept, so callers of
			// this constructor need not catch it.
			throw new IllegalArgumentException(e);
		}
	}

	public boolean has(String key)
	{
		return json.has(key);
	}

	public int getInt(String key) throws JSONException
	{
		return json.getInt(key);
	}

	public String getString(String key) throws JSONException
	{
		return json.getString(key);
	}

	public boolean getBoolean(String key) throws JSONException
	{
		return json.getBoolean(key);
	}

	public void putInt(String key, int value) throws JSONException
	{
		json.put(key, value);
	}

	public void putString(String key, String value) throws JSONException
	{
		json.put(key, value);
	}

	public void Put(String key, boolean value) throws JSONException
	{
		json.put(key, value);
	}

	public String toString()
	{
		return json.toString();
	}
}
