// Stand-in for the ads SDK's activity tracker.
package com.google.android.gms.d;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class bl {
    final Context bg;
    final Activity bf;

    public bl(Application app, Activity activity) {
        this.bg = app;
        this.bf = activity;
    }
}
