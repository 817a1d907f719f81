// Stand-in for the ads SDK's cancellable task.
package com.google.android.gms.d;

public interface rn {
    void cancel();
    Object oH();
}
