// Stand-in for the play-services client's availability dialogs.
package com.google.android.gms.b;

import android.app.Activity;
import android.app.Dialog;

public class c_2 {
    public static k qx() {
        return k.sb();
    }

    public static Dialog a(Activity activity, Object fragment) {
        return new Dialog(activity);
    }
}
