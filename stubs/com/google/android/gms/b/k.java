// Stand-in for the play-services client's availability check.
package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.PackageManager;

public class k {
    private static final k INSTANCE = new k();

    public static k sb() {
        return INSTANCE;
    }

    public static boolean f(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean fr(int code) {
        return code == 1 || code == 2 || code == 3 || code == 9;
    }
}
