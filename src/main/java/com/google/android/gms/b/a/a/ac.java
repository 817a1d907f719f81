package com.google.android.gms.b.a.a;

import java.lang.ref.WeakReference;

/**
 * Receiver that notifies its owner when the Google Play services package is added.
 *
 */
final class ac extends ak {

    private WeakReference anC;

    /**
     * @param manager the owner to notify.
     */
    ac(x manager) {
        // Held weakly so the receiver never keeps the manager alive; a collected manager is
        // skipped.
        this.anC = new WeakReference(manager);
    }

    @Override public final void qO() {
        x listNode = (x) this.anC.get();
        if (listNode != null) {
            x.access$100(listNode);
        }
    }
}
