/*
 * Binder interface with a no-argument call and a call that carries a float volume.
 */
package com.google.android.gms.ads.d.a;

import android.os.IInterface;

public interface ba extends IInterface {
    void nC();
    void n(float volume);
}
