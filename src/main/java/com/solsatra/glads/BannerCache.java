/*
 * Keeps an on-disk copy of HTML banner pages under the app's files directory, with one folder per
 * id holding <id>_<version>.html and an <id>_<version>.tag file with the server's ETag. update is
 * the entry point. It records the version and returns at once while a run is under way. Otherwise
 * it deletes cached folders whose id is no longer listed, then calls downloadBanners on the same
 * thread. Each listed page is requested with If-None-Match from its stored tag, and page and tag
 * are written only on a 200 reply, while cancel raises a flag that the loop checks before each
 * entry.
 */
package com.solsatra.glads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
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

final class BannerCache {
    /**
     * Cleared when a run starts, so a cancel issued between runs does not stop the next one.
     */
    private static boolean cancelled;
    private static String bannerDir;
    /**
     * Set by update before any disk work; the cancel return and the normal end of downloadBanners
     * clear it.
     */
    private static boolean downloading;
    /**
     * update overwrites this even while a run is active, and downloadBanners rereads it per entry,
     * so a mid-run update changes the file names of the remaining entries.
     */
    private static int version;

    static {
        BannerCache.downloading = false;
        BannerCache.cancelled = false;
        BannerCache.bannerDir = "/glads/offline/banners/";
    }

    /**
     * Entries that are not JSON objects, or whose id resolves outside the banner directory, are
     * skipped. A non-200 reply (304 Not Modified included) or any exception leaves content null,
     * so the files already on disk stay as they were.
     */
    private static void downloadBanners(final JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            BannerCache.cancelled = false;
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Checked only between entries, so a cancel lets the current request finish and
                // save first.
                if (BannerCache.cancelled) {
                    BannerCache.downloading = false;
                    return;
                }
                final JSONObject entry = jsonArray.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                final String id = entry.optString("id");
                if (!isWithinDir(BannerCache.bannerDir, id)) {
                    continue;
                }
                final String url = entry.optString("URL");
                String tag = null;
                try {
                    // A missing tag file makes readFile return null, so the request carries no
                    // If-None-Match and the full page is fetched.
                    tag = readFile(AppHelper.getContext().getFilesDir().getAbsolutePath() + BannerCache.bannerDir + id + "/" + id + "_" + BannerCache.version + ".tag");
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
                        // A reply without an Etag header is stored as an empty tag, so the .tag
                        // file is still written beside the page.
                        if (etag == null) {
                            etag = "";
                        }
                        content = readContent(response);
                    }
                    else {
                        content = null;
                    }
                }
                catch (Exception ex) {
                    content = null;
                }
                if (content != null) {
                    saveFile(BannerCache.bannerDir + id, id + "_" + BannerCache.version + ".html", content);
                    saveFile(BannerCache.bannerDir + id, id + "_" + BannerCache.version + ".tag", etag);
                }
            }
            BannerCache.downloading = false;
        }
        // An empty list ends the run too; otherwise no later list would be downloaded.
        BannerCache.downloading = false;
    }

    /**
     * Resolves .. segments and links in both paths and accepts the target only if it is the base
     * or lies beneath it. Example: id ../x resolves to the base's parent and is rejected, and the
     * appended separator keeps a sibling such as banners2 from passing as inside banners. A
     * canonicalisation IOException counts as outside.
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
     * Deletes children depth-first, then renames the entry to its path with the millisecond clock
     * appended and deletes that. An exception at this level, such as a null list for an unreadable
     * directory, leaves this entry in place while the caller's loop goes on with its siblings.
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
     * Example: if folders a and b hold pages for the current version and the list names b and c, a
     * is deleted and then b and c are fetched, b conditionally on its tag. Folders without a page
     * for this version are neither counted nor deleted.
     */
    public static void update(final JSONArray jsonArray, final int version) {
        BannerCache.version = version;
        if (!BannerCache.downloading) {
            BannerCache.downloading = true;
            final ArrayList<String> cachedIds = new ArrayList<String>();
            final File file = new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + BannerCache.bannerDir);
            if (file.exists()) {
                final String[] names = file.list();
                for (int length = names.length, i = 0; i < length; ++i) {
                    final String name = names[i];
                    if (new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + BannerCache.bannerDir + name, name + "_" + BannerCache.version + ".html").exists()) {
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
                        if (cachedId.equals(jsonArray.getJSONObject(k).optString("id"))) {
                            found = true;
                        }
                    }
                    catch (JSONException ex) {}
                }
                if (!found) {
                    deleteRecursively(new File(AppHelper.getContext().getFilesDir().getAbsolutePath() + BannerCache.bannerDir + cachedId));
                }
            }
            downloadBanners(jsonArray);
        }
    }

    /**
     * Appends only the first read chars of each chunk, since the rest of the buffer still holds
     * earlier data. Returns null when the file is missing or a read fails.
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
     * Creates the folders, then replaces the file; null content deletes it instead. IO errors are
     * swallowed, so the caller cannot tell whether the write happened.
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
     * downloadBanners notices the flag before its next entry and clears downloading itself.
     */
    public static void cancel() {
        BannerCache.cancelled = true;
    }

    /**
     * The response body. readLine strips the original line endings, so every line, the last
     * included, ends with \n whatever the server's were. The stream is closed even when a read
     * fails.
     */
    static String readContent(final HttpResponse response) throws IOException {
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
        final StringBuffer sb = new StringBuffer("");
        try {
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line + "\n");
            }
        }
        finally {
            bufferedReader.close();
        }
        return sb.toString();
    }
}
