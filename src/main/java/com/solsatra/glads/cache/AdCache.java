/*
 * Keeps one downloadable ad on disk in its own directory and moves it through AdState values on
 * repeated calls to update. restart asks the server for the ad's manifest (state 2). The next
 * update parses the manifest, writes index.html, records which files belong to the ad, and checks
 * which assets already match their hashes (state 3). Later updates start and poll the asset
 * downloads, retrying each asset up to three times. When every asset succeeds, a __hashTag file
 * and an __info file are written and the state becomes READY (4); a failure sets ERROR (5).
 */
package com.solsatra.glads.cache;

import com.solsatra.glads.AdManager;
import com.solsatra.glads.AdType;
import com.google.android.gms.account.parcel.y;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdCache {

    private AdType adType;
    String id;
    String hash;
    /**
     * An AdState value; starts at IDLE (1), and the owning group also writes it directly.
     */
    int state;
    /**
     * Full directory holding one subdirectory per cache, named by id.
     */
    String cacheDir;
    /**
     * Hash the group received for an expired cache; onAdShown copies it into hash before
     * restarting.
     */
    String pendingHash;
    /**
     * Milliseconds after timestamp at which trimCaches may restart this cache; 0 turns off the
     * time check.
     */
    long refreshTime;
    int refreshImpressions;
    int impressionCount;
    /**
     * Start of the current load, or the value read back from __info; trimCaches uses it both for
     * refresh timing and to pick which cache to restart first.
     */
    long timestamp;
    /**
     * Page text from the manifest, held only until update writes it to index.html.
     */
    private String content;
    /**
     * Asset file name to AssetEntry, filled by parseManifest and emptied by each requestCacheId.
     */
    private Map assets;
    private y storage;
    private String baseUrl;
    private HttpRequest request;
    private int retryCount;
    private int timeout;
    /**
     * Assets known good in the current load, whether they were verified on disk or downloaded;
     * downloadAssets compares it with the number of finished requests to tell full success from
     * failure.
     */
    private int completedCount;

    AdCache(AdType type, String category, String id, String hash, y storage, String baseUrl, int timeout) {
        this.request = null;
        this.state = 1;
        this.adType = type;
        this.cacheDir = category;
        this.id = id;
        this.hash = hash;
        this.storage = storage;
        this.baseUrl = baseUrl;
        this.timeout = timeout;
        this.refreshTime = 0L;
        this.refreshImpressions = 0;
        this.impressionCount = 0;
        this.timestamp = System.currentTimeMillis();
        this.assets = new HashMap();
    }

    /**
     * Returns false on empty input, bad JSON, missing or empty content, a missing files object, an
     * entry without url or hash, or a name that leaves the cache directory. The refresh values are
     * reset first, so an optional field that is absent reads as 0.
     */
    private boolean parseManifest(String input) {
        JSONObject obj = null;
        this.refreshTime = 0L;
        this.refreshImpressions = 0;
        this.content = "";
        if (input.equals("")) {
            return false;
        } else {
            try {
                obj = new JSONObject(input);
            } catch (JSONException e) {
                return false;
            }
            try {
                this.content = obj.getString("content");
                if (this.content.equals("")) {
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
            try {
                // refresh_time arrives in seconds; 30 becomes 30000 ms.
                this.refreshTime = (long) obj.getInt("refresh_time") * 1000L;
            } catch (JSONException e) {
            }
            try {
                this.refreshImpressions = obj.getInt("refresh_impressions");
            } catch (JSONException e) {
            }
            JSONObject files = new JSONObject();
            try {
                files = obj.getJSONObject("files");
            } catch (JSONException e) {
                return false;
            }
            JSONArray names = files.names();
            // an empty "files" object has no names
            for (int i = 0; names != null && i < names.length(); ++i) {
                try {
                    String filename = names.getString(i);
                    // Rejects names such as ../x that would resolve outside this cache's own
                    // directory.
                    if (!isWithin(this.cacheDir + "/" + this.id, filename)) {
                        return false;
                    }
                    JSONObject entry = files.getJSONObject(filename);
                    String url = entry.getString("url");
                    String hash = entry.getString("hash");
                    this.assets.put(filename, new AssetEntry(this, url, hash));
                } catch (JSONException e) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Compares canonical paths, so .. segments are resolved first. The target must lie strictly
     * under base, so an empty name, which resolves to base itself, fails. An IOException also
     * counts as outside.
     */
    private static boolean isWithin(String baseDir, String name) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir + "/" + name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves to ERROR (5) and drops the pending request, so update stops polling it; the error code
     * is not stored.
     */
    private void setError(int errCode) {
        this.state = 5;
        this.request = null;
        String adId = this.id;
        float time = (float) (System.currentTimeMillis() - this.timestamp) / 1000.0F;
        boolean bLog = AdManager.enabled;
    }

    /**
     * Starts a new manifest request naming the ad kind, op=get_cache_id and this id. The old asset
     * map is cleared so parseManifest builds it afresh.
     */
    private void requestCacheId() {
        this.state = 2;
        this.assets.clear();
        this.request = null;
        this.request = new HttpRequest(this.baseUrl + "?ad=" + (this.adType == AdType.Banner ? "banner" : "fullscreen") + "&op=get_cache_id&id=" + this.id, AdManager.buildEncryptedPayload(), timeout);
        this.request.start();
    }

    /**
     * Collects the names that belong to this cache: index.html, __info, and each asset with its
     * .hash companion. It passes them to y.b together with the cache directory.
     */
    private void saveManifest() {
        Vector keep = new Vector();
        keep.add("index.html");
        keep.add("__info");
        Iterator i = this.assets.entrySet().iterator();

        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            String key = (String) me.getKey();
            keep.add(key);
            keep.add(key + ".hash");
        }

        y.b(this.cacheDir + "/" + this.id, keep);
    }

    /**
     * An asset counts as done when y.cw passes for it and for its .hash file, and y.cx of the
     * .hash file equals the manifest hash. Every other asset gets a request, which downloadAssets
     * starts. With three assets and one match, completedCount is 1 and two requests wait.
     */
    private void verifyAssets() {
        this.completedCount = 0;
        Iterator i = this.assets.entrySet().iterator();

        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            String key = (String) me.getKey();
            String path = this.cacheDir + "/" + this.id + "/" + key;
            // assets already on disk with a matching hash need no download
            if (y.cw(path) && y.cw(path + ".hash") && y.cx(path + ".hash").equals(((AssetEntry) me.getValue()).hash)) {
                ++this.completedCount;
                continue;
            }

            ((AssetEntry) me.getValue()).request = new HttpRequest(((AssetEntry) me.getValue()).url, "", timeout);
        }

        this.state = 3;
    }

    /**
     * Runs on each update while DOWNLOADING. Each pending request is started; once it is no longer
     * in progress, a state of 4 stores the body and its hash. Otherwise the request is replaced by
     * a fresh one while retries is below 3, so one asset gets at most four attempts.
     */
    private void downloadAssets() {
        String adId;
        float time;
        boolean bLog;
        for (Iterator asset = this.assets.entrySet().iterator(); asset.hasNext(); ) {
            Map.Entry me = (Map.Entry) asset.next();
            String filename = (String) me.getKey();
            AssetEntry assetEntry = (AssetEntry) me.getValue();
            HttpRequest request = assetEntry.request;
            if (request != null) {
                request.start();
                if (!request.isInProgress()) {
                    if (request.state == 4) {
                        y.a(request.responseBody, this.cacheDir + "/" + this.id + "/" + filename);
                        y.B(assetEntry.hash, this.cacheDir + "/" + this.id + "/" + filename + ".hash");
                        ++this.completedCount;
                        assetEntry.request = null;
                    } else {
                        String name = request.responseMessage;
                        assetEntry.request = null;
                        if (assetEntry.retries < 3) {
                            assetEntry.request = new HttpRequest(assetEntry.url, "", timeout);
                            ++assetEntry.retries;
                        }
                    }
                }
            }
        }

        // An entry is finished once its request is null, whether it succeeded or ran out of
        // retries.
        int finishedCount = 0;

        AssetEntry pending;
        for (Iterator it = this.assets.entrySet().iterator(); it.hasNext(); finishedCount = pending.request == null ? finishedCount + 1 : finishedCount) {
            Map.Entry entry = (Map.Entry) it.next();
            pending = (AssetEntry) entry.getValue();
        }

        // The outcome is decided only when every entry is finished, and full success means
        // finishedCount equals completedCount. With three assets and one lasting failure, 3
        // against 2 gives an error.
        if (finishedCount >= this.assets.size()) {
            if (finishedCount == this.completedCount) {
                // Success also needs the files on disk and the hash tag written before the state
                // becomes READY.
                if (this.allFilesPresent() && this.writeHashTag()) {
                    this.saveInfo();
                    this.state = 4;
                    adId = this.id;
                    time = (float) (System.currentTimeMillis() - this.timestamp) / 1000.0F;
                    bLog = AdManager.enabled;
                } else {
                    this.setError(224662);
                }
            } else {
                this.setError(223082);
            }
        }
    }

    /**
     * True only when y.cw passes for index.html and for every asset with its .hash file.
     */
    private boolean allFilesPresent() {
        if (y.cw(this.cacheDir + "/" + this.id + "/index.html")) {
            Iterator i = this.assets.entrySet().iterator();

            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                String key = (String) me.getKey();
                if (!y.cw(this.cacheDir + "/" + this.id + "/" + key) || !y.cw(this.cacheDir + "/" + this.id + "/" + key + ".hash")) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the ad hash on the first line and one asset name on each following line, in map
     * order; hash h with assets a and b gives h, a, b on three lines. isCacheValid reads this
     * format back, and the return value is whether y.cw then passes for the file.
     */
    private boolean writeHashTag() {
        String fileName = this.cacheDir + "/" + this.id + "/__hashTag";
        String hashTag = this.hash;

        Map.Entry me;
        for (Iterator it = this.assets.entrySet().iterator(); it.hasNext(); hashTag = hashTag + "\n" + (String) me.getKey()) {
            me = (Map.Entry) it.next();
        }

        y.B(hashTag, fileName);
        return y.cw(fileName);
    }

    /**
     * Begins a full reload; the retry and impression counters and the start time are reset before
     * the manifest request goes out.
     */
    public final void restart() {
        if (this.isLoading()) {
            String adId = this.id;
            float time = (float) (System.currentTimeMillis() - this.timestamp) / 1000.0F;
            boolean bLog = AdManager.enabled;
        }

        this.retryCount = 0;
        this.timestamp = System.currentTimeMillis();
        this.impressionCount = 0;
        this.requestCacheId();
    }

    /**
     * Advances one step per call; states other than 2 and 3 do nothing here.
     */
    public final void update() {
        if (this.state == 2) {
            if (!this.request.isInProgress()) {
                // This branch is handled as a failed request: it is retried up to three times,
                // then the cache moves to ERROR.
                if (this.request.isFinished()) {
                    String responseMessage = this.request.responseMessage;
                    if (this.retryCount < 3) {
                        ++this.retryCount;
                        this.requestCacheId();
                    } else {
                        this.setError(223080);
                    }
                } else {
                    String response = new String(this.request.responseBody);
                    if (this.parseManifest(response)) {
                        // On success the cache directory goes through y.cy and the page is
                        // written. The file list is saved before the assets are checked, and
                        // verifyAssets moves the state to DOWNLOADING.
                        y.cy(this.cacheDir + "/" + this.id);
                        y.B(this.content, this.cacheDir + "/" + this.id + "/index.html");
                        this.content = null;
                        this.saveManifest();
                        this.verifyAssets();
                    } else {
                        this.setError(223081);
                    }

                    // Cleared on both outcomes so the finished request is not polled again.
                    this.request = null;
                }
            }
        } else if (this.state == 3) {
            this.downloadAssets();
        }

    }

    /**
     * Valid when the first line of __hashTag equals the current hash, every later line names an
     * asset present together with its .hash file, and index.html exists. A missing asset ends the
     * loop and, like a read error, falls through to false.
     */
    public final boolean isCacheValid() {
        FileInputStream fis = null;
        boolean exists = false;

        try {
            fis = new FileInputStream(this.cacheDir + "/" + this.id + "/__hashTag");
            InputStreamReader streamReader = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(streamReader);

            String key;
            String hashTag;
            if ((hashTag = reader.readLine()) == null || !hashTag.equals(this.hash)) {
                return false;
            }

            do {
                if ((key = reader.readLine()) == null) {
                    return y.cw(this.cacheDir + "/" + this.id + "/index.html");
                }
            } while (y.cw(this.cacheDir + "/" + this.id + "/" + key) && y.cw(this.cacheDir + "/" + this.id + "/" + key + ".hash"));
        } catch (IOException e) {
            // a missing or unreadable hash tag means the cache is not valid
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return exists;
    }

    public final boolean isLoading() {
        return this.state == 2 || this.state == 3;
    }

    /**
     * Covers STALE, UPDATED and REMOVED, which CacheGroup handles separately when the ids are
     * refreshed.
     */
    public final boolean isExpired() {
        return this.state == 6 || this.state == 7 || this.state == 8;
    }

    /**
     * Stores the four values space-separated, for example 60000 0 123 4; CacheGroup.loadFromDisk
     * parses them back in the same order.
     */
    public final void saveInfo() {
        String info = "" + this.refreshTime;
        info = info + " ";
        info = info + this.refreshImpressions;
        info = info + " ";
        info = info + this.timestamp;
        info = info + " ";
        info = info + this.impressionCount;
        y.B(info, this.cacheDir + "/" + this.id + "/__info");
    }
}
