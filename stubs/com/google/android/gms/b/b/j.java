// Stand-in for the play-services client's ignored wake-lock names; none are ignored.
package com.google.android.gms.b.b;

public final class j {
    public interface P {
        boolean b(String name);
    }

    public static final P aoI = name -> false;
}
