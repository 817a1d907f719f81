/*
 * Result holder that synchronizes on amf. A received result whose status qw reports true goes to
 * the ru check; any other result has its status stored in aoa and, when it is an o, is released
 * through qL.
 */
package com.google.android.gms.b.a.a;

import java.lang.ref.WeakReference;

public final class as extends com.google.android.gms.b.a.u implements com.google.android.gms.b.a.q {

    /**
     * Lock guarding the result state.
     */
    Object amf;

    /**
     * The status that was set last.
     */
    private com.google.android.gms.b.a.t aoa;

    com.google.android.gms.b.a.r anZ;

    WeakReference amh;

    @Override public final void a(com.google.android.gms.b.a.p result) {
        synchronized (amf) {
            if (result.qM().qw()) {
                if (ru()) {
                    return;
                }
            } else {
                // The status is recorded before the result itself is released.
                d(result.qM());
                d(result);
                return;
            }
            return;
        }
    }

    /**
     * Release failures are caught, so a RuntimeException from qL does not escape to the caller.
     */
    static void d(com.google.android.gms.b.a.p result) {
        if (result instanceof com.google.android.gms.b.a.o) {
            try {
                ((com.google.android.gms.b.a.o) result).qL();
            } catch (RuntimeException runtimeException) {
                new StringBuilder("Unable to release ")
                        .append(result);
            }
        }
    }

    void d(com.google.android.gms.b.a.t status) {
        synchronized (this.amf) {
            this.aoa = status;
            e(this.aoa);
        }
    }

    private void e(com.google.android.gms.b.a.t status) {
        synchronized (this.amf) {
            if(ru()) {
                return;
            }
        }
    }

    /**
     * Reads the weak reference amh and returns false in every case.
     */
    private boolean ru() {
        this.amh.get();
        return false;
    }
}
