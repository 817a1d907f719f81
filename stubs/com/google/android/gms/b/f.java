// Stand-in for the play-services client's error dialog fragment; no dialog is shown.
package com.google.android.gms.b;

import android.app.Activity;

public class f {
    public static void a(int code, Activity activity, Object fragment, int requestCode, Object cancelListener) {
    }
}
