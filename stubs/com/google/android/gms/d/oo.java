// Stand-in for the ads SDK's ads error base.
package com.google.android.gms.d;

public class oo extends Exception {
    public oo() {
    }

    public oo(Throwable cause) {
        super(cause);
    }
}
