/*
 * Runs an endless loop that fetches a remote status file about every ninety seconds and turns its
 * content into a Mode, so it blocks whatever thread calls run. Only changes are reported. When the
 * new mode differs from lastStatus, a StatusNotifier is posted to the main looper, so the listener
 * runs on the UI thread. lastStatus starts as OFF, so a first ON result is reported and a first
 * OFF result is not.
 */
package com.cyrerel.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.adtracker.sdk.core.base.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

final class StatusPoller implements Runnable {
    private static final long POLL_INTERVAL_MS = 90000L;
    private final String statusUrl;
    final StatusListener listener;
    private Mode lastStatus;

    StatusPoller(String path, StatusListener listener) {
        this.lastStatus = Mode.OFF;
        this.listener = listener;
        // The URL is the shared base, then the given path, then the fixed status file name.
        this.statusUrl = WebViewTracker.statusBase + path + "/android/status.json";
    }

    /**
     * The byte argument is ignored; this overload behaves like the two-argument constructor.
     */
    StatusPoller(String path, StatusListener listener, byte b) {
        this(path, listener);
    }

    /**
     * Returns empty for an HTTP status of 400 or more, or for an I/O failure. Otherwise it returns
     * the characters from one read of at most 256.
     */
    private Optional fetchStatus(String url) {
        InputStream stream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setUseCaches(false);
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() >= 400) {
                return Optional.empty();
            }

            stream = connection.getInputStream();
            Reader reader = new InputStreamReader(stream, "UTF-8");
            char[] buffer = new char[256];
            // A single read may return only part of the body, and only that prefix is used. End of
            // stream gives -1, which becomes an empty string, and an empty string later counts as
            // ON.
            int read = reader.read(buffer);
            if (read < 0) {
                read = 0;
            } else if (read > buffer.length) {
                read = buffer.length;
            }

            return Optional.of(new String(buffer, 0, read));
        } catch (IOException e) {
            return Optional.empty();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                ;
            }
        }
    }

    @Override
    public final void run() {
        long lastPoll = 0L;
        try {
            while (true) {
                // On the first pass lastPoll is 0, so elapsed is huge and the fetch runs at once.
                // Later, for example 200 ms after a poll, the thread sleeps 90010 - 200 = 89810
                // ms.
                long elapsed = System.currentTimeMillis() - lastPoll;
                if (elapsed < POLL_INTERVAL_MS) {
                    try {
                        Thread.sleep(90010L - elapsed);
                    } catch (InterruptedException e) {
                        // An interrupt restarts the loop, which recomputes the remaining wait
                        // instead of polling early.
                        continue;
                    }
                }

                lastPoll = System.currentTimeMillis();
                // The timestamp parameter gives each request a distinct URL, together with
                // disabling caches on the connection.
                Optional body = this.fetchStatus(this.statusUrl + "?ts=" + System.currentTimeMillis());
                Mode status;
                // A reachable but blank status file switches the feature on.
                if (body.isPresent() && ((String) body.get()).trim().isEmpty()) {
                    status = Mode.ON;
                } else {
                    // A failed fetch or any non-blank body counts as OFF.
                    status = Mode.OFF;
                }

                if (!status.equals(this.lastStatus)) {
                    (new Handler(Looper.getMainLooper())).post(new StatusNotifier(this, status));
                }

                this.lastStatus = status;
            }
        } catch (Exception e) {
            // An unexpected exception ends polling for good and records OFF without notifying the
            // listener.
            this.lastStatus = Mode.OFF;
        }
    }
}
