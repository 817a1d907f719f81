// Stand-in for the play-services client's auto-manage helper.
package com.google.android.gms.b.a.a;

public class g {
    public al amt;
}
