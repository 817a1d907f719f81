// Stand-in for the ads SDK's task that reads the content_url_opted_out preference back.
package com.google.android.gms.d;

import android.content.Context;

final class qq extends qm {
    qq(Context context, qu listener) {
        super(context, listener, "content_url_opted_out");
    }
}
