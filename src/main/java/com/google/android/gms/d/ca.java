/*
 * Holds a single ad unit string in aCK. A null or empty argument, or use of the no-argument
 * constructor, falls back to cm.aCT.aCM.
 */
package com.google.android.gms.d;

import android.text.TextUtils;

@oq
public final class ca {
    String aCK;

    public ca() {
        this((String) cm.aCT.aCM);
    }

    public ca(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = (String) cm.aCT.aCM;
        }
        this.aCK = adUnitId;
    }
}
