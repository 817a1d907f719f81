/*
 * One manifest asset: where to fetch it, its expected hash, and its current download attempt.
 */
package com.solsatra.glads.cache;

final class AssetEntry
{
	String url;
	String hash;
	HttpRequest request;
	/**
	 * Requests re-created so far; AdCache stops at 3.
	 */
	int retries;
	
	AssetEntry(AdCache owner, String url, String hash)
	{
		this.url = url;
		this.hash = hash;
		request = null;
		retries = 0;
	}
}
