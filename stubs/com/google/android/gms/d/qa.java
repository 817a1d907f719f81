// Stand-in for the ads SDK's pending ad record.
package com.google.android.gms.d;

import android.os.Bundle;

public class qa {
    public Bundle ua() {
        return new Bundle();
    }
}
