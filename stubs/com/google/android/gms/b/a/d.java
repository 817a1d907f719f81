// Stand-in for the play-services client's client key.
package com.google.android.gms.b.a;

public class d {
}
