// Stand-in for the ads SDK's timing reporter factory.
package com.google.android.gms.d;

public class cr {
    public static cp a(co settings) {
        return new cp(settings);
    }
}
