// Stand-in for the ads SDK's session state.
package com.google.android.gms.d;

import android.content.Context;
import android.os.Bundle;

/**
 * h ignores both of its arguments and returns a new Bundle holding only the session id, under
 * session_id.
 */
public class qd {
    private final String sid;

    public qd(String sid) {
        this.sid = sid;
    }

    public Bundle h(Context context, String s) {
        Bundle b = new Bundle();
        b.putString("session_id", sid);
        return b;
    }
}
