// Stand-in for the ads SDK's web view message handler.
package com.google.android.gms.ads.internal.mediation;

import com.google.android.gms.d.tc;
import java.util.Map;

public interface fg {
    void a(tc webView, Map params);
}
