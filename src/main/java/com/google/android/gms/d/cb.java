/*
 * Returns the response's afd list, or an immutable empty list when afd is null, so callers never
 * receive null.
 */
package com.google.android.gms.d;

import java.util.Collections;
import java.util.List;

@oq
public final class cb implements cc {
    @Override
    public final List d(com.google.android.gms.ads.d.e.a response) {
        if (response.afd == null) {
            return Collections.emptyList();
        }
        return response.afd;
    }
}
