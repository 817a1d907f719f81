/*
 * Exercises WebViewTracker sessions and the bridge WebViewClient on a Robolectric Activity that
 * holds a JavaScript-enabled WebView. A single static StubServer, created by the first setUp,
 * answers the status requests. track waits for ConfigLoader.mode to turn ON. The bridge tests then
 * pass URLs to shouldOverrideUrlLoading and read the javascript: reply from the shadow WebView's
 * last loaded URL.
 */
package com.cyrerel.sdk.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.MeasurementServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    /** The status poller is process-wide and polls every 90 s, so its server outlives each test. */
    private static StubServer server;

    private ActivityController<Activity> controller;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new StubServer();
            // statusBase is static too, so it is set only once, together with the first server.
            WebViewTracker.statusBase = new MeasurementServer(server).statusBase();
        }
        controller = Robolectric.buildActivity(Activity.class).setup();
        webView = new WebView(controller.get());
        webView.getSettings().setJavaScriptEnabled(true);
        controller.get().setContentView(webView);
    }

    /** SDK-2's entry: a tracker for the activity, a session on the WebView; then the first status poll. */
    private TrackerImpl track() throws Exception {
        TrackerImpl tracker = (TrackerImpl) WebViewTracker.create(controller.get());
        tracker.createSession(webView).isActive();
        // Polls up to 400 times, 25 ms apart (about 10 s), running queued main-looper tasks
        // between sleeps. If the mode never turns ON, the loop simply ends and the later
        // assertions fail.
        for (int i = 0; i < 400 && ConfigLoader.mode != Mode.ON; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return tracker;
    }

    /**
     * The client JsBridgeSetup installs. The host's WebView keeps its own client in a place
     * ReflectionProbe does not search, so the probe reports FAIL there and the test builds it.
     */
    private WebViewClient bridgeClient(TrackerImpl tracker) {
        Config config = new ConfigLoader();
        // The first argument matches the prefix of every bridge URL the tests send, and a fresh
        // ConfigLoader serves as the config.
        return new BridgeClient("moat-bridge", new WebViewBridge(webView, webView, tracker.tracker, config), config, (byte) 0);
    }

    private String answer(WebViewClient client, String url) {
        // Loading about:blank first means an unanswered bridge URL leaves about:blank as the last
        // loaded URL, while an answer replaces it with a javascript: call.
        webView.loadUrl("about:blank");
        // Every bridge-prefixed URL must be consumed, even when no reply follows.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static JSONObject arg(String js, String callback) throws Exception {
        assertTrue(js, js.startsWith("javascript:" + callback + "({"));
        // Parses the text between the first '(' and the final character as the callback's single
        // JSON argument; when the prefix is wrong, the assert message shows the script.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
    }

    @Test
    public void statusUrlSwitchesBridgeOn() throws Exception {
        TrackerImpl tracker = track();
        assertEquals(Mode.ON, new ConfigLoader().getMode());
        // The first request the server saw is expected to be the status poll, carrying a ts query
        // parameter.
        assertTrue(server.requests.get(0).uri.startsWith(MeasurementServer.STATUS_PATH + "?ts="));
        // Another activity's end leaves the tracked activity followed.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        // Pausing the tracked activity is expected to put the tracker in the background.
        controller.pause();
        assertTrue(tracker.tracker.isInBackground());
    }

    @Test
    public void bridgeAnswersGvrAndGmd() throws Exception {
        WebViewClient client = bridgeClient(track());
        // gvr:<name> is expected to be answered by calling <name> with geometry JSON, whose
        // screen.w must equal the display width in pixels.
        JSONObject geometry = arg(answer(client, "moat-bridge:gvr:onGeometry"), "onGeometry");
        assertEquals(webView.getResources().getDisplayMetrics().widthPixels, geometry.getJSONObject("screen").getInt("w"));
        // inFocus is expected to be 1 while the activity is resumed and 0 after pause.
        assertEquals(1, geometry.getInt("inFocus"));
        controller.pause();
        assertEquals(0, arg(answer(client, "moat-bridge:gvr:onGeometry"), "onGeometry").getInt("inFocus"));

        // gmd:<name> is expected to reply with metadata whose lu is a fixed value and whose lw is
        // not the unknown marker.
        JSONObject meta = arg(answer(client, "moat-bridge:gmd:onMeta"), "onMeta");
        assertEquals("GLFT", meta.getString("lu"));
        assertNotEquals("_unknown_", meta.getString("lw"));
    }

    @Test
    public void bridgeUrlsAreConsumedButAnsweredOnlyWhenWellFormedAndOn() throws Exception {
        WebViewClient client = bridgeClient(track());
        // A URL without a callback, or with an unknown command, is consumed but gets no reply.
        assertEquals("about:blank", answer(client, "moat-bridge:gvr"));
        assertEquals("about:blank", answer(client, "moat-bridge:xyz:cb"));
        // mode is static, so the finally block restores ON for later tests in the same JVM.
        ConfigLoader.mode = Mode.OFF;
        try {
            assertEquals("about:blank", answer(client, "moat-bridge:gmd:cb"));
        } finally {
            ConfigLoader.mode = Mode.ON;
        }
        // URLs without the bridge prefix are left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
    }

    @Test
    public void unopenableFieldsBecomeMarkers() throws Exception {
        ReflectionProbe probe = new ReflectionProbe(controller.get());
        // ArrayList.size is a private field, and reading it is expected to yield an
        // InaccessibleField marker rather than throw.
        assertTrue(probe.readField(new ArrayList<>(), ArrayList.class.getDeclaredField("size")) instanceof InaccessibleField);
    }
}
