// Stand-in for the play-services client's pending result base.
package com.google.android.gms.b.a;

public abstract class u {
}
