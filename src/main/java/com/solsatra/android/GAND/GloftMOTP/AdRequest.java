package com.solsatra.android.GAND.GloftMOTP;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET of url + path on its own thread: pending until it ends, then responseCode and response
 * (the body; for a redirect the Location it names, as redirects are not followed).
 */
final class AdRequest implements Runnable {
    volatile boolean pending;
    String response;
    int responseCode;
    private String url;

    void send(String url, String path) {
        this.url = url + path;
        response = null;
        responseCode = 0;
        pending = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            responseCode = c.getResponseCode();
            if (responseCode == 302) {
                response = c.getHeaderField("Location");
            } else if (responseCode == 200) {
                response = AdManager.readBody(c);
            }
        } catch (Exception e) {
            response = null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        pending = false;
    }
}
