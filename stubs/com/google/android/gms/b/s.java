// Stand-in for the play-services client's remote resources.
package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class s {
    public static Resources D(Context context) {
        try {
            return context.getPackageManager().getResourcesForApplication("com.google.android.gms");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
