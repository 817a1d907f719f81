// Stand-in for the play-services client's object wrapper interface.
package com.google.android.gms.c;

import android.os.IInterface;

public interface a extends IInterface {
}
