// Stand-in for the ads SDK's timing report settings.
package com.google.android.gms.d;

import android.content.Context;

public class co {
    public co(Context context, String version) {
    }
}
