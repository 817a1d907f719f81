// Stand-in for the play-services client's API client.
package com.google.android.gms.b.a;

import java.io.PrintWriter;

public interface c {
    void a(String prefix, PrintWriter writer);
}
