// Stand-in for the play-services client's client settings.
package com.google.android.gms.b.b;

public class w {
}
