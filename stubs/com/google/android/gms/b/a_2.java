// Stand-in for the play-services client's connection result.
package com.google.android.gms.b;

import android.app.PendingIntent;

public class a_2 {
    public int aly;
    public PendingIntent alz;

    public boolean qv() {
        return aly != 0 && alz != null;
    }
}
