// Stand-in for the play-services client's API client connection.
package com.google.android.gms.b.a;

public interface g {
    void a(k listener);
}
