/*
 * Mirrors the banner cache for full-screen pages, where each id gets a folder under
 * /glads/offline/fullscreen/ holding <id>_<version>.html and a .tag file with the server's ETag.
 * update records the version and skips the call while a run is active. Otherwise it deletes cached
 * folders whose id has left the list and runs downloadInterstitials on the calling thread. Pages
 * are requested with If-None-Match from the stored tag, read through BannerCache.readContent, and
 * saved only on a 200 reply, while cancel stops the loop before its next entry.
 */
package com.solsatra.glads;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import com.solsatra.android.wrapper.AppHelper;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InterstitialCache {
    /**
     * Reset at the start of every run, so only a cancel that arrives during a run takes effect.
     */
    private static boolean cancelled;
    /**
     * Keeps update from starting a second run; set before the cleanup and cleared when
     * downloadInterstitials ends normally or on cancel.
     */
    private static boolean downloading;
    private static String interstitialDir;
    /**
     * Read afresh for every entry and file name, so an update call during a run shifts the
     * remaining entries to the new version.
     */
    private static int version;

    static {
        InterstitialCache.downloading = false;
        InterstitialCache.cancelled = false;
        InterstitialCache.interstitialDir = "/glads/offline/fullscreen/";
    }

    /**
     * Canonical paths make .. and links resolve before the check, so a target such as ../other
     * lands outside the base and is refused. The trailing separator stops fullscreen2 from
     * counting as inside fullscreen, and an IOException means refuse.
     */
    private static boolean isWithinDir(final String dir, final String name) {
        try {
            final File base = new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + dir).getCanonicalFile();
            final File target = new File(base, name).getCanonicalFile();
            return target.equals(base) || target.getPath().startsWith(base.getPath() + File.separator);
        }
        catch (IOException ex) {
            return false;
        }
    }

    /**
     * Children go first, then the entry is renamed with the current millisecond time appended to
     * its path and the renamed file deleted. A failure at this level, like list returning null, is
     * swallowed and leaves this entry, while siblings in the caller's loop are still tried.
     */
    private static void deleteRecursively(final File file) {
        try {
            if (file.isDirectory()) {
                final String[] children = file.list();
                for (int i = 0; i < children.length; ++i) {
                    deleteRecursively(new File(file, children[i]));
                }
            }
            final File renamed = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(renamed);
            renamed.delete();
        }
        catch (Exception ex) {}
    }

    /**
     * A skipped entry, a non-200 status such as 304 after a matching tag, or a failed request
     * leave the stored page and tag untouched; only a 200 body overwrites them.
     */
    private static void downloadInterstitials(final JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            InterstitialCache.cancelled = false;
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Tested between entries only, so the request under way completes and is saved
                // before the loop stops.
                if (InterstitialCache.cancelled) {
                    InterstitialCache.downloading = false;
                    return;
                }
                final JSONObject entry = jsonArray.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                final String id = entry.optString("id");
                if (!isWithinDir(InterstitialCache.interstitialDir, id)) {
                    continue;
                }
                final String url = entry.optString("URL");
                String tag = null;
                try {
                    // No tag file yields null and an unconditional request.
                    tag = readFile(AppHelper.getContext().getFilesDir().getAbsolutePath() + InterstitialCache.interstitialDir + id + "/" + id + "_" + InterstitialCache.version + ".tag");
                }
                catch (Exception ex) {
                }
                String etag = null;
                HttpResponse response;
                String content;
                try {
                    final HttpClient httpClient = new DefaultHttpClient();
                    final HttpGet httpGet = new HttpGet(url);
                    if (tag != null) {
                        httpGet.addHeader("If-None-Match", tag);
                    }
                    response = httpClient.execute(httpGet);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        final Header firstHeader = response.getFirstHeader("Etag");
                        if (firstHeader != null) {
                            etag = firstHeader.getValue();
                        }
                        // Without an Etag header the tag is saved as empty, so a .tag file is
                        // still written with the page.
                        if (etag == null) {
                            etag = "";
                        }
                        content = BannerCache.readContent(response);
                    }
                    else {
                        content = null;
                    }
                }
                catch (Exception ex) {
                    content = null;
                }
                if (content != null) {
                    // Page first, then tag; saveFile creates the id folder on first use.
                    saveFile(InterstitialCache.interstitialDir + id, id + "_" + InterstitialCache.version + ".html", content);
                    saveFile(InterstitialCache.interstitialDir + id, id + "_" + InterstitialCache.version + ".tag", etag);
                }
            }
            InterstitialCache.downloading = false;
        }
        // An empty list ends the run too; otherwise no later list would be downloaded.
        InterstitialCache.downloading = false;
    }

    /**
     * Returns the whole file, or null if it is missing or unreadable. Only the first read chars of
     * each chunk are kept, because the buffer's tail holds leftovers from earlier reads.
     */
    private static String readFile(final String pathname) {
        String content = "";
        try {
            final File file = new File(pathname);
            final FileReader fileReader = new FileReader(file);
            final char[] cbuf = new char[1024000];
            while (true) {
                final int read = fileReader.read(cbuf);
                if (read == -1) {
                    break;
                }
                if (read == 1024000) {
                    content += new String(cbuf);
                }
                else {
                    content += new String(cbuf).substring(0, read);
                }
            }
            fileReader.close();
            return content;
        }
        catch (FileNotFoundException ex) {
            content = null;
        }
        catch (IOException ex) {
            content = null;
        }
        return content;
    }

    /**
     * null content deletes the file rather than writing it; IO errors are dropped silently.
     */
    private static void saveFile(final String dir, final String fileName, final String content) {
        try {
            final File file = new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + dir);
            file.mkdirs();
            final File target = new File(file, fileName);
            if (content != null) {
                final FileWriter fileWriter = new FileWriter(target, false);
                fileWriter.write(content);
                fileWriter.flush();
                fileWriter.close();
            }
            else {
                target.delete();
            }
        }
        catch (IOException ex) {}
    }

    /**
     * Example: with cached folders x and y holding pages for this version and a list naming y and
     * z, x is removed, then y is fetched with its tag and z without one. A folder whose page
     * exists only for another version is left alone, since it is never listed as cached.
     */
    public static void update(final JSONArray jsonArray, final int version) {
        InterstitialCache.version = version;
        if (!InterstitialCache.downloading) {
            InterstitialCache.downloading = true;
            final ArrayList<String> cachedIds = new ArrayList<String>();
            final File file = new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + InterstitialCache.interstitialDir);
            if (file.exists()) {
                final String[] names = file.list();
                for (int length = names.length, i = 0; i < length; ++i) {
                    final String name = names[i];
                    if (new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + InterstitialCache.interstitialDir + name, name + "_" + InterstitialCache.version + ".html").exists()) {
                        cachedIds.add(name);
                    }
                }
            }
            final String[] ids = cachedIds.toArray(new String[0]);
            for (int length2 = ids.length, j = 0; j < length2; ++j) {
                final String cachedId = ids[j];
                boolean found = false;
                for (int k = 0; k < jsonArray.length(); ++k) {
                    try {
                        // Non-object entries throw here and are passed over, so they can never
                        // keep a cached folder from deletion.
                        if (cachedId.equals(jsonArray.getJSONObject(k).optString("id"))) {
                            found = true;
                        }
                    }
                    catch (JSONException ex) {}
                }
                if (!found) {
                    deleteRecursively(new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + InterstitialCache.interstitialDir + cachedId));
                }
            }
            downloadInterstitials(jsonArray);
        }
    }

    /**
     * Only raises the flag; the loop then clears downloading on its way out.
     */
    public static void cancel() {
        InterstitialCache.cancelled = true;
    }
}
