package com.google.android.gms.b.a.a;

import android.app.Dialog;

/**
 * Dismisses the owner's dialog when the Google Play services package is added.
 *
 */
final class b extends ak {

    private Dialog amb;

    private a amc;

    b(a owner, Dialog dialog) {
        this.amc = owner;
        this.amb = dialog;
    }

    @Override protected final void qO() {
        // rt runs first, then the dialog closes; ak unregisters this receiver afterwards.
        this.amc.rt();
        amb.dismiss();
    }
}
