/*
 * Background thread that performs one HttpRequest's network call and records the outcome on it.
 * run opens a connection to the request's url and sends a GET, or a POST with the body bytes when
 * body is non-empty. On status 200 or 202 it reads the whole response into responseBody. Every
 * path updates the request's state field, and the finally block closes both streams, disconnects
 * and calls release.
 */
package com.solsatra.glads.cache;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class RequestWorker extends Thread {
    private HttpRequest request;

    RequestWorker(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            // Set first so pollers see the request as in progress while the connection opens.
            this.request.state = 0;
            connection = (HttpURLConnection) new URL(this.request.url).openConnection();
            if (this.request.body == null || this.request.body.equals("")) {
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            }
            // The timeout is given in seconds and the connection wants milliseconds: 30 becomes
            // 30000, and 0 means no timeout.
            connection.setConnectTimeout(this.request.timeoutSeconds * 1000);
            connection.setReadTimeout(this.request.timeoutSeconds * 1000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Charset", "UTF-8");
            if (connection.getRequestMethod().equals("POST")) {
                this.request.output = connection.getOutputStream();
                this.request.output.write(this.request.body.getBytes());
                this.request.output.flush();
            }
            int status = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // Any other status, including other 2xx codes, skips the body and ends in state 3 with
            // the server's message.
            if (status == 200 || status == 202) {
                this.request.state = 1;
                this.request.input = connection.getInputStream();
                Thread.yield();
                ByteArrayOutputStream baPacker = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // Reads up to 1024 bytes per pass until read returns -1; a 2500-byte body arrives
                // as 1024, 1024, then 452.
                while (bytesRead != -1) {
                    bytesRead = this.request.input.read(buffer, 0, 1024);
                    if (bytesRead == -1) {
                        break;
                    }
                    baPacker.write(buffer, 0, bytesRead);
                }
                this.request.responseBody = baPacker.toByteArray();
                // responseBody is assigned before state becomes 4, and both are volatile, so a
                // poller that sees 4 also sees the body.
                this.request.state = 4;
                baPacker.reset();
                return;
            }
            this.request.state = 3;
            this.request.responseMessage = responseMessage;
        } catch (Exception e) {
            e.printStackTrace();
            this.request.state = 2;
        } finally {
            try {
                if (this.request.output != null) {
                    this.request.output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.request.input != null) {
                    this.request.input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every path, after the streams close and the connection disconnects.
            this.request.release();
        }
    }
}
