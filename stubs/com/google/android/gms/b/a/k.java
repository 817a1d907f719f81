// Stand-in for the play-services client's connection-failed listener.
package com.google.android.gms.b.a;

public interface k {
    void a(com.google.android.gms.b.a_2 result);
}
