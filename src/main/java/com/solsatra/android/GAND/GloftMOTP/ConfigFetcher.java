package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the events URL from the configuration server in two steps. fetchEtsUrl starts a request,
 * marks the state as waiting and returns "0" until the URL is known. Callers then poll
 * parseResponse, which does nothing until the request is no longer pending. After that it either
 * records a 302 redirect for the next fetch or parses etsv2 and gdid from the JSON body. The
 * redirect URL and the reachability flag are static, so they are shared by every instance.
 */
public final class ConfigFetcher {
    private String etsUrl = null;
    private static String redirectUrl;
    /**
     * Set false only when a finished request returns 403. Any other completed response code sets
     * it back to true.
     */
    private static boolean serverReachable = true;
    private static boolean redirected = false;
    /** The config server (a setting: tests point it at the local stand-in server). */
    public static String configUrl = "https://eve.solsatra.com/config/";
    String gdid;
    private String gameId;
    String dataCenter;
    private AdRequest request = null;
    /**
     * 0 means no request is awaiting parsing, and 1 means parseResponse should inspect the current
     * request.
     */
    private int state = 0;

    public ConfigFetcher(String gameId, String dc) {
        this.gameId = gameId;
        this.dataCenter = dc;
    }

    private void sendRequest(String url, String payload) {
        // One AdRequest is created lazily and reused for every send.
        if (request == null) {
            request = new AdRequest();
        }
        request.send(url, payload);
    }

    public static boolean isServerReachable() {
        return serverReachable;
    }

    public final boolean parseResponse() {
        // In state 0 nothing is parsed, and the result just reflects whether etsUrl is already
        // known.
        switch (state) {
            case 1: // Parsing response
                if (!request.pending) {
                    if (request.response != null) {
                        if (request.responseCode == 302) {
                            // On a 302 the response body is taken as the redirect target. The
                            // state returns to 0, so the next fetchEtsUrl sends to that URL.
                            redirectUrl = request.response;
                            redirected = true;
                            TrackingUtils.logInfo("REDIRECT TO URL: " + redirectUrl);
                            state = 0;
                        } else {
                            try {
                                String response = request.response;
                                JSONObject jsonObj = new JSONObject(response);
                                etsUrl = jsonObj.getString("etsv2");
                                // Below API 16, the first "https" in the URL is replaced by
                                // "http".
                                if (Build.VERSION.SDK_INT < 16) {
                                    if (etsUrl.startsWith("https")) {
                                        etsUrl = etsUrl.replaceFirst("https", "http");
                                    }
                                }
                                gdid = jsonObj.getString("gdid");
                                // getString throws when a key is missing. In that case the state
                                // stays 1, so the same finished response is parsed again on the
                                // next call.
                                if (etsUrl != null || gdid != null) {
                                    state = 0;
                                }
                            } catch (JSONException e) {
                                TrackingUtils.logMessage(e.toString());
                            }
                        }
                    } else if (request.response == null) {
                        TrackingUtils.logMessage("RESPONSE NULL (https://eve.solsatra.com/config/" + gameId + ") - " + request.responseCode);
                    }
                    serverReachable = (request.responseCode != 403);
                }
                break;
        }
        return etsUrl != null;
    }

    /**
     * Returns the cached events URL, or "0" while it is unknown. Each call made before the URL is
     * known sends a fresh request.
     */
    public final String fetchEtsUrl() {
        String returnValue = "0";
        // A null or empty data center only logs a message and returns "0", without sending a
        // request.
        if (dataCenter != null && !dataCenter.isEmpty()) {
            if (etsUrl != null) {
                returnValue = etsUrl;
            } else {
                state = 1;
                if (redirected && redirectUrl != null && !redirectUrl.equals("")) {
                    sendRequest(redirectUrl, "");
                } else {
                    // For gameId "123" and data center "eu", this sends to configUrl with the
                    // payload "123/datacenters/eu/urls".
                    sendRequest(configUrl, gameId + "/datacenters/" + dataCenter + "/urls");
                }
                returnValue = "0";
            }
        } else {
            TrackingUtils.logMessage("Invalid dataCenter.");
        }
        return returnValue;
    }
}
