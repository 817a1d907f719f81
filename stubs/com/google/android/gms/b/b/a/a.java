// Stand-in for the play-services client's safe parcelable.
package com.google.android.gms.b.b.a;

import android.os.Parcelable;

public interface a extends Parcelable {
}
