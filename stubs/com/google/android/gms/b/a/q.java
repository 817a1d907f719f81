// Stand-in for the play-services client's result callback.
package com.google.android.gms.b.a;

public interface q {
    void a(p result);
}
