// Stand-in for the ads SDK's task that reads the content_url_hashes preference back.
package com.google.android.gms.d;

import android.content.Context;

final class qs extends qm {
    qs(Context context, qu listener) {
        super(context, listener, "content_url_hashes");
    }
}
