// Stand-in for the play-services client's API descriptor.
package com.google.android.gms.b.a;

public class a_2 {
    public String j;
    d key;

    public d qz() {
        return key;
    }
}
