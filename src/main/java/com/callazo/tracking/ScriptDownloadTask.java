/*
 * Fetches the script at the first URL given to execute on a background thread and reads the whole
 * body as UTF-8 text. Back on the main thread, a non-empty result is stored in FeatureGate and
 * ScriptLoader.listener is notified. A null or empty result reposts ScriptLoader.tickRunnable to
 * try again later.
 */
package com.callazo.tracking;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the measurement script in the background. On success the gate holds the script and
 * the listener is told; on failure a retry is posted.
 */
final class ScriptDownloadTask extends AsyncTask<String, Void, String> {
    /**
     * 60000 ms is one minute between a failed download and the next attempt.
     */
    static final long RETRY_DELAY_MS = 60000L;

    @Override
    protected final String doInBackground(String... urls)
    {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = null;
            try {
                in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any I/O failure, including a 15-second timeout, returns null, which onPostExecute
            // treats as a failed download.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(String script)
    {
        if (TextUtils.isEmpty(script)) {
            if (ScriptLoader.handler != null) {
                ScriptLoader.handler.postDelayed(ScriptLoader.tickRunnable, RETRY_DELAY_MS);
            }
            return;
        }
        FeatureGate.setScript(script);
        if (ScriptLoader.listener != null) {
            ScriptLoader.listener.onScriptReady();
        }
    }
}
