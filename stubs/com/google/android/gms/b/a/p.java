// Stand-in for the play-services client's result.
package com.google.android.gms.b.a;

public interface p {
    t qM();
}
