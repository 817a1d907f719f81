// Stand-in for the ads SDK's timing reporter.
package com.google.android.gms.d;

public class cp {
    final co settings;

    cp(co settings) {
        this.settings = settings;
    }
}
