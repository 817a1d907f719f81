/*
 * Deferred state-specific work: a runs rc under the manager's lock only if the manager's state is
 * still the one captured at creation; otherwise the work is dropped.
 */
package com.google.android.gms.b.a.a;

abstract class ah {
    private final af anJ;

    protected ah(af state) {
        this.anJ = state;
    }

    public final void a(ag manager) {
        manager.akI.lock();
        try {
            if(manager.anG != anJ) {
                return;
            }
            rc();
        } finally {
            manager.akI.unlock();
        }
    }

    /**
     * Performs the operation.
     */
    protected abstract void rc();
}
