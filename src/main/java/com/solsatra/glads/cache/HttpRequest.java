/*
 * Holds one HTTP request's settings and the results that a RequestWorker thread writes back into
 * it. The constructor stores url, body and timeout, and start launches the worker. The caller then
 * polls state through isInProgress and isFinished and reads responseBody or responseMessage. The
 * worker calls release when it ends.
 */
package com.solsatra.glads.cache;

import com.solsatra.android.wrapper.AppHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class HttpRequest {
    private HttpURLConnection connection;
    InputStream input;
    private boolean started;
    volatile byte[] responseBody;
    volatile String responseMessage;
    /**
     * 0 connecting, 1 reading the body, 2 exception, 3 status other than 200 or 202, 4 body read.
     */
    volatile int state;
    String url;
    private Thread worker;
    String body;
    OutputStream output;
    int timeoutSeconds;

    HttpRequest(String url, String body, int timeout) {
        // A null or empty url leaves url null; the worker's URL constructor then throws and sets
        // state 2.
        if (url != null && !url.equals("")) {
            this.url = url;
            this.body = body;
            this.timeoutSeconds = timeout;
            this.started = false;
        }
    }

    public final void start() {
        // The started flag makes repeated start calls launch only one worker.
        if (!this.started) {
            this.started = true;
            this.worker = new RequestWorker(this);
            this.worker.start();
        }
    }

    public final void release() {
        this.input = null;
        this.connection = null;
        this.worker = null;
        AppHelper.onConnectionReleased();
    }

    public final boolean isInProgress() {
        // state defaults to 0, so this is already true before start is called.
        return this.state == 0 || this.state == 1;
    }

    // states 2, 3 and 5 mark a request that ended without a response body
    public final boolean isFinished() {
        return this.state == 2 || this.state == 3 || this.state == 5;
    }
}
