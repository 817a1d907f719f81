// Stand-in for the play-services client's client builder.
package com.google.android.gms.b.a;

public class b {
}
