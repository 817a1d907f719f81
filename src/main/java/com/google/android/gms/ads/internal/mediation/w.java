/*
 * Declares four operations: two return strings from a Context, one takes three ints, one a
 * MotionEvent.
 */
package com.google.android.gms.ads.internal.mediation;

import android.content.Context;
import android.view.MotionEvent;

public interface w {
    String e(Context context, String key);

    void r(int before, int second, int third);

    void a(MotionEvent event);

    String u(Context context);
}
