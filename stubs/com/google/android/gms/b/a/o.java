// Stand-in for the play-services client's releasable result.
package com.google.android.gms.b.a;

public interface o {
    void qL();
}
