// Stand-in for the ads SDK's flag table, with this build's defaults.
package com.google.android.gms.d;

public final class cm {
    public static final cd aCT = cd.b(0, "ad_settings", "");
    public static final cd aDq = cd.a(0, "content_fetch_enabled", Boolean.TRUE);
    public static final cd aDr = cd.a(0, "content_fetch_text_weight", 1);
    public static final cd aDs = cd.a(0, "content_fetch_fetch_id_weight", 1);
    public static final cd aDt = cd.a(0, "content_fetch_min_text_length", 1);
    public static final cd aDu = cd.a(0, "content_fetch_signature_size", 10);
    public static final cd aDv = cd.a(0, "content_fetch_sleep_seconds", 10);
    public static final cd aDD = cd.a(0, "webview_cache_version", 0);
}
