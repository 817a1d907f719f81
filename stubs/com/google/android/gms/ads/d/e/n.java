// Stand-in for the ads SDK's tracking transport: posts a message to the server on its own thread; mh() hands the reply to the sender.
package com.google.android.gms.ads.d.e;

import com.solsatra.android.GAND.GloftMOTP.EventSender;
import com.solsatra.android.GAND.GloftMOTP.FocusManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class n implements Runnable {
    private final String url;
    private EventSender listener;
    private FocusManager manager;
    private String body;
    private volatile boolean done;
    private String status;
    private boolean success;

    public n(String url) {
        this.url = url;
    }

    public void a(EventSender listener) {
        this.listener = listener;
    }

    public void b(FocusManager manager) {
        this.manager = manager;
    }

    /** Sends body (JSON) as a POST. */
    public void cd(String body) {
        this.body = body;
        done = false;
        new Thread(this).start();
    }

    @Override
    public void run() {
        String s = null;
        boolean ok = false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = c.getResponseCode();
            s = "" + code;
            ok = code == 200 || code == 202;
            c.disconnect();
        } catch (Exception e) {
            s = null;
        }
        status = s;
        success = ok;
        done = true;
        if (manager != null) manager.notifyChange();
    }

    /** Hands a finished reply to the sender (once). */
    public void mh() {
        if (done) {
            done = false;
            listener.onResponse(status, success);
        }
    }
}
