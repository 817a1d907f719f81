package com.google.android.gms.b.a.a;

import android.os.Bundle;

import com.google.android.gms.b.a_2;

/**
 * Callbacks passed to {@link ag}.
 */
public interface am {
    /**
     * Implemented by the owner of ag, which stores it as anI.
     */
    void e(a_2 result);

    void h(int code, boolean retry);

    void l(Bundle bundle);
}
