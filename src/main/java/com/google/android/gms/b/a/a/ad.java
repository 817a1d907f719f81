package com.google.android.gms.b.a.a;

/**
 * Listener that a pending call notifies once, when it detaches it.
 *
 */
interface ad {

    /**
     * @param call  the call owning the callback.
     */
    void b(ae call);
}
