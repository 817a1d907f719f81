// Stand-in for the ads SDK's network response listener.
package com.google.android.gms.d;

public interface vj {
    void A(String response);
}
