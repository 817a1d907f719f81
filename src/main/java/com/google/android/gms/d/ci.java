/*
 * Holds three registries of cd flags filled by cd's constructor and factories. sQ reads each flag
 * in aCO through aq.pE().a and returns the non-null String values in registration order.
 */
package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@oq
public final class ci {
    final Collection aCN;
    final Collection aCO;
    final Collection aCP;

    public ci() {
        aCN = new ArrayList();
        aCO = new ArrayList();
        aCP = new ArrayList();
    }

    public final List sQ() {
        List result = new ArrayList();
        for (cd flag : (Collection<cd>) aCO) {
            Object value = com.google.android.gms.ads.d.aq.pE().a(flag);
            String stringValue = (String) value;
            if (stringValue != null) {
                result.add(stringValue);
            }
        }
        return result;
    }
}
