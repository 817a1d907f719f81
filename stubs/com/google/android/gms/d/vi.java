// Stand-in for the ads SDK's network error listener.
package com.google.android.gms.d;

public interface vi {
}
