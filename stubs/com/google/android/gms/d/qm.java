// Stand-in for the ads SDK's task that reads the use_https preference back.
package com.google.android.gms.d;

import android.content.Context;
import android.os.Bundle;

/**
 * of hands listener.o a Bundle with the admob preference stored at key; a missing key or a long,
 * float or string-set value leaves the Bundle empty.
 */
class qm extends qt {
    private final Context context;
    private final qu listener;
    private final String key;

    qm(Context context, qu listener) {
        this(context, listener, "use_https");
    }

    qm(Context context, qu listener, String key) {
        super((byte) 0);
        this.context = context;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void of() {
        Object v = context.getSharedPreferences("admob", 0).getAll().get(key);
        Bundle b = new Bundle();
        if (v instanceof Boolean) {
            b.putBoolean(key, (Boolean) v);
        } else if (v instanceof Integer) {
            b.putInt(key, (Integer) v);
        } else if (v instanceof String) {
            b.putString(key, (String) v);
        }
        listener.o(b);
    }
}
