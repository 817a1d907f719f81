/*
 * Converts a response object into a list.
 */
package com.google.android.gms.d;

import java.util.List;

public interface cc {
    List d(com.google.android.gms.ads.d.e.a response);
}
