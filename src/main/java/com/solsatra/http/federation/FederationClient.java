package com.solsatra.http.federation;

/**
 * The federation's data for the ads library. Each value is a setting: the system properties
 * federation.baseUrl, federation.dataCenter and federation.clientId; the base URL can also be set here. With no base
 * URL the ads library uses its own default server.
 */
public final class FederationClient {
	private static String baseUrl = System.getProperty("federation.baseUrl");
	private static String dataCenter = System.getProperty("federation.dataCenter");
	private static String clientId = System.getProperty("federation.clientId", "");

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static String getDataCenter() {
		return dataCenter;
	}

	public static String getClientId() {
		return clientId;
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

}
