// Stand-in for the play-services client's result transform.
package com.google.android.gms.b.a;

public interface r {
}
