// Stand-in for the play-services client's client callbacks.
package com.google.android.gms.b.a;

public interface v {
}
