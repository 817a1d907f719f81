/*
 * Fragment that reacts to connection failures: a passes the failure code to b.f.a, b shows a
 * dialog and registers a receiver that dismisses it, and qN supplies the availability object ar
 * consults.
 */
package com.google.android.gms.b.a.a;

import android.app.Dialog;

import com.google.android.gms.b.a_2;
import com.google.android.gms.b.c_2;

/**
 * Fragment used to provide support for dialog errors.
 */
public class a extends ap {

    @Override protected final void a(int status, a_2 result) {
        com.google.android.gms.b.f.a(result.aly, j(), this, 2, this);
    }

    @Override protected final void b(int code, a_2 result) {
        c_2.qx();
        Dialog dialog = c_2.a(j(), this);
        this.anR = ak.a(j().getApplicationContext(),
                new b(this, dialog));
    }

    @Override protected final com.google.android.gms.b.k qN() {
        return c_2.qx();
    }
}
