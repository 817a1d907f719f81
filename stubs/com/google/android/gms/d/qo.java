// Stand-in for the ads SDK's task that reads the webview_cache_version preference back.
package com.google.android.gms.d;

import android.content.Context;

final class qo extends qm {
    qo(Context context, qu listener) {
        super(context, listener, "webview_cache_version");
    }
}
