/*
 * Drives the tracking classes against a Page WebView that records every loadUrl call, with a local
 * StubServer serving the script. setUp points ScriptLoader at that server and lays out an Activity
 * holding the page in a fixed frame. tearDown ends tracking and resets the static FeatureGate
 * script and the ScriptLoader task, because statics outlive a test. Each test calls track, then
 * checks the scripts the page received, the static handler or the registries. Together the tests
 * cover session start and end, view geometry, screen state and script retry.
 */
package com.callazo.tracking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.a.a.a.a.registry.SessionRegistry;
import com.a.a.a.a.session.PartnerConfig;
import com.a.a.a.a.session.WebSessionHandle;
import com.a.a.a.a.session.impl.AdSession;
import com.a.a.a.a.session.impl.DisplaySession;
import com.a.a.a.a.tracking.SessionTracker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MeasurementServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MeasurementSessionTest {
    /** An ad WebView that keeps every script the SDK runs in it. */
    static final class Page extends WebView {
        /**
         * Every URL passed to loadUrl, in call order, including the javascript: ones.
         */
        final List<String> js = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            js.add(url);
            super.loadUrl(url);
        }

        /**
         * Searches newest first, so it returns the latest script whose call starts with prefix, or
         * null when there is none.
         */
        String last(String prefix) {
            for (int i = js.size() - 1; i >= 0; i--) {
                if (js.get(i).startsWith("javascript:" + prefix)) return js.get(i);
            }
            return null;
        }
    }

    private StubServer server;
    private MeasurementServer measurement;
    private Activity activity;
    private Page page;
    private AdSession session;
    private WebSessionHandle handle;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        measurement = new MeasurementServer(server);
        // This is static, so every test uses the stub server's script URL unless it sets a
        // different one, as failedScriptLoadIsRetried does.
        ScriptLoader.scriptUrl = measurement.scriptUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        FrameLayout root = new FrameLayout(activity);
        page = new Page(activity);
        root.addView(page);
        activity.setContentView(root);
        shadowOf(getMainLooper()).idle();
        // The host's WebView has no renderer to lay it out, so the test gives it its frame.
        page.setLeft(30);
        page.setTop(40);
        page.setRight(230);
        // The frame (30,40)-(230,140) makes the page 200 x 100, the size walkSendsAdViewRect
        // expects.
        page.setBottom(140);
    }

    @After
    public void tearDown() {
        // Only track sets handle, so a test that fails before calling it leaves nothing to end.
        if (handle != null) handle.endTracking();
        FeatureGate.setScript(null);
        ScriptLoader.loadTask = null;
        server.stop();
    }

    /** SDK-1's order: attach, session, handle with the session's id, register, track the view. */
    private AdSession track(Page view) {
        SessionManager.getInstance().attach(activity);
        AdSession s = new DisplaySession(activity, "acme", new PartnerConfig("acme"));
        WebSessionHandle h = new WebSessionHandle();
        h.sessionId = s.sessionInfo.sessionId;
        SessionManager.registerSession(h, s);
        // With a null view the session is registered but no view is tracked, which
        // onlyActiveSessionsAreCounted relies on.
        if (view != null) h.startTracking(view, activity);
        // These fields hold only the latest session and handle; a caller that needs an earlier
        // handle must keep it itself.
        session = s;
        handle = h;
        return s;
    }

    /**
     * Depth-first search through childViews for the node whose id is this session's id; returns
     * null when no node matches.
     */
    private JSONObject adNode(JSONObject node) {
        if (session.sessionInfo.sessionId.equals(node.optString("id"))) return node;
        JSONArray children = node.optJSONArray("childViews");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject found = adNode(children.optJSONObject(i));
            if (found != null) return found;
        }
        return null;
    }

    private JSONObject sentAdNode() throws Exception {
        // The argument of the last setNativeViewState call is taken as the text between the first
        // '(' and the final character, which is dropped as the closing ')'.
        String js = page.last("setNativeViewState(");
        String json = js.substring(js.indexOf('(') + 1, js.length() - 1);
        return adNode(new JSONObject(json).getJSONObject("rootView"));
    }

    @Test
    public void sessionStartsAndEndsOnWebView() {
        FeatureGate.setScript(MeasurementServer.SCRIPT);
        track(page);
        // The script set on FeatureGate is expected to be injected first, followed by the session
        // context call that carries the session id.
        assertEquals("javascript:" + MeasurementServer.SCRIPT, page.js.get(0));
        assertTrue(page.js.get(1).startsWith("javascript:setAvidAdSessionContext({"));
        assertTrue(page.js.get(1).contains(session.sessionInfo.sessionId));
        assertTrue(SessionTracker.getInstance().hasActiveSessions());
        // The static handler is expected to exist while a session is active and to be null once
        // the last one ends.
        assertNotNull(ViewTreeTracker.handler);

        handle.endTracking();
        assertFalse(SessionTracker.getInstance().hasActiveSessions());
        assertNull(ViewTreeTracker.handler);
        // Ending the only session is also expected to clear the screen monitor's context and empty
        // the registry.
        assertNull(ScreenStateMonitor.getInstance().context);
        assertTrue(SessionRegistry.getInstance().sessions.isEmpty());
    }

    @Test
    public void walkSendsAdViewRect() throws Exception {
        FeatureGate.setScript(MeasurementServer.SCRIPT);
        track(page);
        // 100 ms of looper time is expected to be enough for a setNativeViewState call to be sent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The expected x and y come from the page's own screen position, so the test does not
        // depend on window offsets.
        int[] at = new int[2];
        page.getLocationOnScreen(at);
        JSONObject node = sentAdNode();
        assertEquals(at[0], node.getInt("x"));
        assertEquals(at[1], node.getInt("y"));
        assertEquals(200, node.getInt("width"));
        assertEquals(100, node.getInt("height"));

        // Moving the right edge from 230 to 180 gives a width of 180 - 30 = 150, which the next
        // call should carry.
        page.setRight(180);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(150, sentAdNode().getInt("width"));
    }

    @Test
    public void screenOffAndOnSendAppState() {
        FeatureGate.setScript(MeasurementServer.SCRIPT);
        track(page);
        // Screen-off is expected to send setAppState("inactive") and null the handler; screen-on
        // should restore both.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:setAppState(\"inactive\")", page.last("setAppState("));
        assertNull(ViewTreeTracker.handler);

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:setAppState(\"active\")", page.last("setAppState("));
        assertNotNull(ViewTreeTracker.handler);
    }

    @Test
    public void failedScriptLoadIsRetried() throws Exception {
        // A path with no route on the stub server, so the first load is expected to fail.
        ScriptLoader.scriptUrl = server.base() + "/missing.js";
        track(page);
        // Waits up to 10 s for the background load, then runs the pending main-looper tasks before
        // checking.
        ScriptLoader.loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertFalse(FeatureGate.isScriptReady());

        // Restored before the retry delay elapses, so the retry fetches the served script.
        ScriptLoader.scriptUrl = measurement.scriptUrl();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ScriptDownloadTask.RETRY_DELAY_MS));
        ScriptLoader.loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertTrue(FeatureGate.isScriptReady());
        // Once the script is ready, the session registered before it is expected to be counted as
        // active.
        assertTrue(SessionTracker.getInstance().hasActiveSessions());
    }

    @Test
    public void onlyActiveSessionsAreCounted() {
        FeatureGate.setScript(MeasurementServer.SCRIPT);
        track(null);
        // The viewless session's handle is kept here because the second track call replaces
        // handle.
        WebSessionHandle viewless = handle;
        track(page);
        // Ending the viewless session must leave the handler in place, since the tracked session
        // is still active.
        viewless.endTracking();
        assertTrue(SessionTracker.getInstance().hasActiveSessions());
        assertNotNull(ViewTreeTracker.handler);
        handle.endTracking();
        assertFalse(SessionTracker.getInstance().hasActiveSessions());
        assertNull(ViewTreeTracker.handler);
    }

    @Test
    public void screenOnBehindKeyguardWaitsForUserPresent() {
        FeatureGate.setScript(MeasurementServer.SCRIPT);
        track(page);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Puts the shadow keyguard into restricted input mode, so screen-on alone should not count
        // as screen on.
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertFalse(ScreenStateMonitor.getInstance().isScreenOn());
        // The user-present broadcast is what is expected to send the active state.
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:setAppState(\"active\")", page.last("setAppState("));
    }
}
