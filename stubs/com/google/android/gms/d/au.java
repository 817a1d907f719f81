// Stand-in for the ads SDK's web view interface.
package com.google.android.gms.d;

public interface au {
}
