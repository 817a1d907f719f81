/*
 * Drives the tracking pipeline against a StubServer. NativeBridge or FocusManager queue events,
 * the sender stores them in the internal file GLOT_msg_0 and posts them to the tracking server
 * named by the config server, which ConfigFetcher asks. Its singletons and settings are statics,
 * so setUp stops any running tracker, clears them by reflection and points the config URL at the
 * stub. tearDown restores the limits that tests lower. Sending runs on worker threads: tests wait
 * with await, count posts by a marker in the body, and change the reply code through an
 * AtomicInteger while the sender runs.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.webview.ab;
import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.facade.NativeBridge;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

@RunWith(javax.microedition.J2meRunner.class)
public class TrackingTest {
    /**
     * A new server per test, stopped in tearDown.
     */
    private StubServer server;

    /** Stops the tracker (one may be left by other tests that start the game) and clears the statics it keeps. */
    @Before
    public void setUp() throws Exception {
        // The tracker is stopped before its singletons are cleared, so a worker from an earlier
        // test cannot write to the new ones.
        stopTracker();
        set(NativeBridge.class, "s_ANMInstance", null);
        set(FocusManager.class, "instance", null);
        set(MessageStore.class, "instance", null);
        set(HestiaConfigManager.class, "config", null);
        set(HestiaConfigManager.class, "jsonConfig", "");
        set(HestiaConfigManager.class, "deactivatedEvents", null);
        set(ConfigFetcher.class, "redirected", false);
        set(ConfigFetcher.class, "redirectUrl", null);
        set(ConfigFetcher.class, "serverReachable", true);
        // AppHelper needs an activity, which gives the internal files their context.
        AppHelper.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        server = new StubServer();
        ConfigFetcher.configUrl = server.base() + "/config/";
        // 100 ms lets the sender post quickly; tearDown puts 30000 back.
        FocusManager.minNetworkSendInterval = 100;
    }

    @After
    public void tearDown() {
        stopTracker();
        server.stop();
        FocusManager.serverUrl = "0";
        FocusManager.minNetworkSendInterval = 30000;
        FocusManager.maxEventsOfOneType = 50;
        SenderBase.maxEventsPerMessage = 50;
    }

    static void stopTracker() {
        FocusManager fm = FocusManager.getInstance();
        if (fm != null) {
            // The queue is marked stopped before pause.
            fm.eventQueue.stopped = true;
            fm.pause();
        }
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        // getDeclaredField and setAccessible reach private static fields; null is the target
        // because the fields are static.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Object get(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            // A reflection failure becomes an AssertionError, so it fails the test rather than
            // being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks every 50 ms for up to 200 rounds (10 s), then asserts the condition once more so
        // a timeout fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    private int posts(String marker) {
        int n = 0;
        for (StubServer.Request r : server.requests)
            if (r.method.equals("POST") && r.body.contains(marker)) n++;
        return n;
    }

    /** The config server names the tracking server; it answers events with code. */
    static void serve(StubServer server, AtomicInteger code) {
        server.route("/config/", (req, reply) -> {
            // The config reply points etsv2 at this stub's /ets and gives the gdid that posted
            // messages carry.
            reply.text("{\"etsv2\":\"" + server.base() + "/ets\",\"gdid\":\"gd-1\"}");
            return 200;
        });
        // The code is read on every request, so a test can change the reply while sending goes on.
        server.route("/ets", (req, reply) -> code.get());
    }

    @Test
    public void eventGoesFromAddEventToStoredMessageToPost() throws Exception {
        // a GLOT v2 message left in the record stores is imported first
        RecordStore counter = RecordStore.openRecordStore("GLOT_synchronizerCounter", true);
        counter.addRecord(new byte[] {0, 0, 0, 3, 0, 0, 0, 3}, 0, 8);
        byte[] json = "{\"events\":[{\"type\":7,\"data\":{\"old\":1}}]}".getBytes(StandardCharsets.UTF_8);
        byte[] v2 = new byte[json.length + 4];
        // The JSON is stored after four zero bytes.
        System.arraycopy(json, 0, v2, 4, json.length);
        RecordStore.openRecordStore("GLOT_3", true).addRecord(v2, 0, v2.length);
        serve(server, new AtomicInteger(202));

        NativeBridge.initialize("1234", "1.1.6", "client-1", "dc1", "0");
        NativeBridge.sendObjects(51234, new Object[] {"lvl-2"});
        // The wait ends only when lvl-2 has been posted once and its message file is gone.
        await(() -> posts("lvl-2") == 1 && !TrackingUtils.internalFileExists("GLOT_msg_0"));

        // The first request is the config fetch, with a path built from the game id and the
        // datacenter.
        assertEquals("/config/1234/datacenters/dc1/urls", server.requests.get(0).uri);
        assertEquals(1, posts("\"old\":1"));
        JSONObject sent = null;
        for (StubServer.Request r : server.requests)
            if (r.body.contains("lvl-2")) sent = new JSONObject(r.body);
        assertEquals("gd-1", sent.getString("gdid"));
        assertEquals("client-1", sent.getString("client_id"));
        JSONArray events = sent.getJSONArray("events");
        JSONObject data = events.getJSONObject(events.length() - 1).getJSONObject("data");
        assertEquals("lvl-2", data.getString("p0"));
        assertEquals("1.1.6", data.getString("ver"));
        // After the import, the old record store must no longer open without create; with create
        // it is made anew.
        assertNull(TrackingUtils.openRecord("GLOT_3", false));
        assertNotNull(TrackingUtils.openRecord("GLOT_3", true));

        // a second start stops the sender's worker and starts one that sends on
        Field f = FocusManager.class.getDeclaredField("sender");
        f.setAccessible(true);
        // startSending is called on another thread so a hang shows up as a live thread after the 5
        // s join.
        Thread restart = new Thread(((EventSender) f.get(FocusManager.getInstance()))::startSending);
        restart.start();
        restart.join(5000);
        assertFalse(restart.isAlive());
        NativeBridge.sendObjects(51234, new Object[] {"lvl-3"});
        await(() -> posts("lvl-3") == 1);
    }

    @Test
    public void hestiaConfigSetsLimitsAndDisabledEvents() throws Exception {
        FocusManager fm = FocusManager.create("1", "1.1.6", "c", null, "0");
        TrackingUtils.writeInternalFile("GLOT_TRACKING", ("{\"disabled_events\":[51234],\"network_send_interval\":60,"
                + "\"network_max_events_per_package\":20,\"max_events_of_one_type\":7}").getBytes(StandardCharsets.UTF_8));
        // resyncJsonConfig reads the file just written to GLOT_TRACKING.
        HestiaConfigManager.resyncJsonConfig();
        // addEvent returns false for the disabled type 51234 and true for the type next to it.
        assertFalse(fm.eventQueue.addEvent(new ab(51234, 0), false));
        assertTrue(fm.eventQueue.addEvent(new ab(51235, 0), false));
        // The interval is given in seconds: 60 becomes 60000 ms.
        assertEquals(60000, fm.networkSendInterval);
        assertEquals(20, SenderBase.maxEventsPerMessage);
        assertEquals(7, FocusManager.maxEventsOfOneType);

        // a new config clears the disabled events it no longer names; intervals under the minimum are raised
        TrackingUtils.writeInternalFile("GLOT_TRACKING", "{\"network_send_interval\":0}".getBytes(StandardCharsets.UTF_8));
        HestiaConfigManager.resyncJsonConfig();
        assertTrue(fm.eventQueue.addEvent(new ab(51234, 0), false));
        // 0 is raised to the minimum, which setUp set to 100.
        assertEquals(FocusManager.minNetworkSendInterval, fm.networkSendInterval);
    }

    @Test
    public void repliesKeepDropOrBlockTheSentEvents() throws Exception {
        AtomicInteger code = new AtomicInteger(995);
        serve(server, code);
        FocusManager fm = FocusManager.create("1", "1.1.6", "c", "dc1", "0");

        // "retry": the events stay and go again with the next package
        fm.sendStrings(1, new String[] {"retry"});
        await(() -> posts("retry") >= 1);
        code.set(202);
        // Once a 202 arrives, the stored message file is deleted.
        await(() -> !TrackingUtils.internalFileExists("GLOT_msg_0"));
        assertTrue(posts("retry") >= 2);

        // "rejected the package": the events are dropped, not sent again, sending goes on
        code.set(997);
        fm.sendStrings(1, new String[] {"refused"});
        await(() -> posts("refused") == 1 && !TrackingUtils.internalFileExists("GLOT_msg_0"));
        // 300 ms spans three send intervals of 100 ms, time enough for any resend to show up.
        Thread.sleep(300);
        assertEquals(1, posts("refused"));
        assertFalse(fm.sendingBlocked);

        // "blocked, stop sending": the events are kept, sending stops
        code.set(991);
        fm.sendStrings(1, new String[] {"blocked"});
        await(() -> fm.sendingBlocked);
        assertTrue(TrackingUtils.internalFileExists("GLOT_msg_0"));
        assertFalse(fm.trackingDisabled);

        // "blocked, disable tracking": the kept events are dropped and new ones are not stored
        code.set(993);
        // Clearing the block lets the kept message be sent again, and this time the reply is 993.
        fm.sendingBlocked = false;
        await(() -> fm.trackingDisabled && !TrackingUtils.internalFileExists("GLOT_msg_0"));
        fm.sendStrings(1, new String[] {"after"});
        Thread.sleep(300);
        assertFalse(TrackingUtils.internalFileExists("GLOT_msg_0"));

        // an unknown code drops the events and stops sending
        code.set(500);
        fm.trackingDisabled = false;
        fm.sendingBlocked = false;
        fm.sendStrings(1, new String[] {"unknown"});
        await(() -> fm.sendingBlocked && posts("unknown") == 1 && !TrackingUtils.internalFileExists("GLOT_msg_0"));
    }

    @Test
    public void eventsPastThePackageCapGoInTheNextPackage() throws Exception {
        serve(server, new AtomicInteger(202));
        // A cap of 1 event per message puts first and second in two posts.
        SenderBase.maxEventsPerMessage = 1;
        FocusManager fm = FocusManager.create("1", "1.1.6", "c", "dc1", "0");
        fm.sendStrings(1, new String[] {"first"});
        fm.sendStrings(1, new String[] {"second"});
        await(() -> posts("second") == 1 && !TrackingUtils.internalFileExists("GLOT_msg_0"));
        assertEquals(1, posts("first"));
    }

    @Test
    public void theEarlierRunsUnsentEventsAreSentInThisRun() throws Exception {
        serve(server, new AtomicInteger(202));
        // A message file like one left unsent by an earlier run.
        TrackingUtils.writeInternalFile("GLOT_msg_0", "{\"events\":[{\"type\":7,\"data\":{\"earlier\":1}}]}".getBytes(StandardCharsets.UTF_8));
        // the tracking server given at the start (trackers that other tests' games left running then fetch none)
        FocusManager.create("1", "1.1.6", "c", "dc1", server.base() + "/ets");
        await(() -> posts("\"earlier\":1") == 1);
    }

    @Test
    public void configFetchFollowsRedirectAndMarksForbiddenUnreachable() throws Exception {
        server.route("/config/", (req, reply) -> {
            reply.headers.add("Location", server.base() + "/moved");
            return 302;
        });
        server.route("/moved", (req, reply) -> {
            reply.text("{\"etsv2\":\"https://ets.test/v2\",\"gdid\":\"gd-2\"}");
            return 200;
        });
        server.route("/denied/", (req, reply) -> 403);
        ConfigFetcher fetcher = new ConfigFetcher("9", "dc2");
        // Before any response, fetchEtsUrl gives "0".
        assertEquals("0", fetcher.fetchEtsUrl());
        // The first parse meets the 302, returns false and sets the static redirected flag.
        await(() -> !fetcher.parseResponse() && get(ConfigFetcher.class, "redirected").equals(true));
        assertEquals("0", fetcher.fetchEtsUrl());
        // The fetch after the redirect goes to /moved, and its parse succeeds.
        await(fetcher::parseResponse);
        assertEquals("https://ets.test/v2", fetcher.fetchEtsUrl());
        assertEquals("gd-2", fetcher.gdid);
        assertTrue(ConfigFetcher.isServerReachable());

        set(ConfigFetcher.class, "redirected", false);
        ConfigFetcher.configUrl = server.base() + "/denied/";
        ConfigFetcher denied = new ConfigFetcher("9", "dc2");
        denied.fetchEtsUrl();
        // A 403 reply marks the config server unreachable.
        await(() -> { denied.parseResponse(); return !ConfigFetcher.isServerReachable(); });
        // A fetcher with no datacenter gives "0".
        assertEquals("0", new ConfigFetcher("9", null).fetchEtsUrl());
    }

    @Test
    public void internalFilesAreLengthHeaded() throws Exception {
        Context ctx = AppHelper.getContext();
        assertTrue(TrackingUtils.writeInternalFile("f", new byte[] {9, 8, 7, 6, 5}));
        // 5 data bytes take 9 on disk: a 4-byte length head comes first.
        assertEquals(9, ctx.getFileStreamPath("f").length());
        assertArrayEquals(new byte[] {9, 8, 7, 6, 5}, TrackingUtils.readInternalFile("f"));
        try (FileOutputStream out = ctx.openFileOutput("f", 0)) {
            // The head says 9 but only 2 bytes follow, so the read must return null, as it does
            // for a missing file.
            out.write(new byte[] {0, 0, 0, 9, 1, 2});
        }
        assertNull(TrackingUtils.readInternalFile("f"));
        assertNull(TrackingUtils.readInternalFile("missing"));
    }
}
