// Stand-in for the ads SDK's logger (obfuscated name).
package android.support.v4.c;

import android.util.Log;

public class c {
    public static boolean u(int level) {
        return Log.isLoggable("Ads", level);
    }

    public static void v(String msg) {
        Log.v("Ads", msg);
    }
}
