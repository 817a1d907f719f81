package com.solsatra.android.GAND.GloftMOTP;

import com.google.android.gms.ads.webview.ab;
import com.solsatra.android.wrapper.AppHelper;

import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event tracker: the tracked game's ids and settings, its event queue (EventSynchronizer) and
 * its sender (EventSender). The game (through NativeBridge) hands it events; they are completed
 * here, stored by type and sent to serverUrl (while "0", nothing is sent).
 */
public final class FocusManager {
    public static String serverUrl = "0";
    /** Shortest time between two sends, ms. */
    public static int minNetworkSendInterval = 30000;
    public static int maxEventsOfOneType = 50;
    private static FocusManager instance;
    private static int ggi;
    private static String version = "";
    private static String dataCenterId = "";

    public String imei, mac, hdidfv, gdid, aid, clientId;
    public String protoVer = "3";
    /** Per event type ("<type>"): {"params": [{"p": name, ...}, ...], "batch_size": n}, as EventSender reads it. */
    public JSONObject eventConfig = new JSONObject();
    public EventSynchronizer eventQueue;
    private EventSender sender;
    private ConfigFetcher fetcher;
    public long initTimestamp;
    public boolean networkEnabled, trackingActive, sendingBlocked, trackingDisabled, flushBatches, recoverTriggered;
    public int networkSendInterval = minNetworkSendInterval;
    public int nextSendDelay;
    private long lastSend;
    private int token;
    private int lastError;
    private String anonId, fedAccessToken;

    /**
     * ggi: the game's id; then its version, the client id, the data center and the tracking server
     * URL ("0" or empty: asked of the config server for the game and data center, ConfigFetcher).
     */
    public static synchronized FocusManager create(String ggiText, String gameVersion, String client, String dataCenter, String url) {
        if (instance != null) return instance;
        try {
            ggi = Integer.parseInt(ggiText.trim());
        } catch (Exception e) {
            ggi = 0;
        }
        version = gameVersion;
        dataCenterId = dataCenter;
        serverUrl = url == null || url.length() == 0 ? "0" : url;
        FocusManager m = new FocusManager();
        m.clientId = client;
        m.fetcher = new ConfigFetcher(ggiText, dataCenter);
        m.imei = AppHelper.getUdid();
        m.mac = AppHelper.getMacAddress();
        m.hdidfv = AppHelper.getHdidfv();
        m.aid = AppHelper.getAndroidId();
        m.initTimestamp = timestamp();
        m.networkEnabled = true;
        m.trackingActive = true;
        instance = m;
        HestiaConfigManager.resyncJsonConfig();
        m.eventQueue = new EventSynchronizer(m);
        m.eventQueue.start();
        // A message of type 3 has the queue push the earlier run's unsent messages back into this run's.
        m.eventQueue.addEvent(new ab(0, 3), false);
        m.sender = new EventSender(m);
        m.sender.startSending();
        return m;
    }

    public static FocusManager getInstance() {
        return instance;
    }

    /** The tracked game's id (GGI); 0 before create. */
    public static int getState() {
        return ggi;
    }

    public static String getVersion() {
        return version;
    }

    public static String getDataCenterId() {
        return dataCenterId;
    }

    public static String getGaid() {
        return AppHelper.getGoogleAdId();
    }

    public static boolean useFedAccessToken() {
        return instance != null && instance.fedAccessToken != null && instance.fedAccessToken.length() > 0;
    }

    public String getAnonId() {
        return anonId;
    }

    public String getFedAccessToken() {
        return fedAccessToken;
    }

    /** Seconds since 1970, UTC. */
    public static long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds since 1970 in the device's time zone. */
    public static long localTimestamp() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 1000;
    }

    public static boolean hasConnectivity() {
        return AppHelper.getContext() != null && AppHelper.isConnected();
    }

    public static String getConnectivity() {
        return !hasConnectivity() ? "offline" : AppHelper.isConnectedWifi() ? "wifi" : "mobile";
    }

    /** Events the stored message of one type holds (a package sent takes at most maxEventsPerMessage of them). */
    public static int getMessageSize() {
        return maxEventsOfOneType;
    }

    /** When this install was first tracked and its id, kept in the preferences. */
    public static final class InstallInfo {
        public long installTs;
        public String installId;
    }

    public static InstallInfo getInstallInfo() {
        InstallInfo info = new InstallInfo();
        info.installId = AppHelper.getPreference("install_id", "", "GLOT");
        if (info.installId.length() == 0) {
            AppHelper.setPreference("install_ts", "" + timestamp(), "GLOT");
            AppHelper.setPreference("install_id", UUID.randomUUID().toString(), "GLOT");
            info.installId = AppHelper.getPreference("install_id", "", "GLOT");
        }
        info.installTs = Long.parseLong(AppHelper.getPreference("install_ts", "0", "GLOT"));
        return info;
    }

    /** The running number of the events this process made. */
    public synchronized int getToken() {
        return ++token;
    }

    /** True when sending is allowed and the send interval has passed since the last send. */
    public synchronized boolean canSend() {
        long now = System.currentTimeMillis();
        if (sendingBlocked || !hasConnectivity() || now - lastSend < nextSendDelay) return false;
        lastSend = now;
        nextSendDelay = networkSendInterval;
        return true;
    }

    /**
     * The sender's step while it has no server: polls the config fetch and asks again at most once
     * per send interval; serverUrl stays "0" until the config server names it.
     */
    void fetchServerUrl() {
        if (fetcher.parseResponse() || canSend()) serverUrl = fetcher.fetchEtsUrl();
        if (fetcher.gdid != null) gdid = fetcher.gdid;
    }

    /** Wakes the sender to act on the change now rather than at its next tick. */
    public void notifyChange() {
        if (sender != null) {
            synchronized (sender) {
                sender.notifyAll();
            }
        }
    }

    public void logNetworkError(int code, String message, String packageUuid) {
        lastError = code;
        TrackingUtils.logMessage(message + " (package " + packageUuid + ")");
    }

    /** The last network error code, 0 when none. */
    public int getStatus() {
        return lastError;
    }

    public void pause() {
        trackingActive = false;
    }

    public void resume() {
        trackingActive = true;
    }

    /** Gives a stored event the game version it is sent under when it has none. */
    public void prepareEvent(JSONObject event) throws JSONException {
        JSONObject data = event.getJSONObject("data");
        if (!data.has("ver")) data.put("ver", version);
    }

    /** Stamps a new event: its token, times, connectivity and count. */
    public void completeEvent(ab ev) {
        try {
            ev.ahR.put("token", getToken() + "");
            ev.ahR.put("ts", timestamp());
            ev.ahR.put("ts_local", localTimestamp());
            JSONObject data = ev.ahR.getJSONObject("data");
            data.put("connectivity", getConnectivity());
            data.put("ver", version);
            if (!data.has("count")) data.put("count", 1);
        } catch (JSONException e) {
            TrackingUtils.printError(e);
        }
    }

    private void track(ab ev) {
        if (trackingDisabled) return;
        completeEvent(ev);
        eventQueue.addEvent(ev, false);
    }

    /** An event of type key; the values are named by its params in eventConfig (else p0, p1 ...). */
    public void sendObjects(int key, Object[] objs) {
        JSONObject cfg = eventConfig.optJSONObject("" + key);
        ab ev = new ab(key, cfg != null && cfg.has("batch_size") ? 2 : 0);
        JSONArray params = cfg == null ? null : cfg.optJSONArray("params");
        try {
            JSONObject data = ev.ahR.getJSONObject("data");
            for (int i = 0; i < objs.length; i++) {
                JSONObject p = params == null ? null : params.optJSONObject(i);
                data.put(p != null && p.has("p") ? p.getString("p") : "p" + i, objs[i]);
            }
        } catch (JSONException e) {
            TrackingUtils.printError(e);
            return;
        }
        track(ev);
    }

    public void sendStrings(int key, String[] strs) {
        sendObjects(key, strs);
    }

    /** An event given as JSON text: {"type": n, "data": {...}}. */
    public void sendText(String text) {
        try {
            JSONObject json = new JSONObject(text);
            ab ev = new ab(json.getInt("type"), 0);
            if (json.has("data")) ev.ahR.put("data", json.getJSONObject("data"));
            track(ev);
        } catch (JSONException e) {
            TrackingUtils.logMessage("Not an event: " + text);
        }
    }

    public static synchronized void sendTextStatic(String text) {
        if (instance != null) instance.sendText(text);
    }
}
