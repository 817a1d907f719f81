// Stand-in for the ads SDK's JavaScript engine.
package com.google.android.gms.d;

import org.json.JSONObject;

public interface je {
    void a(String event, JSONObject params);
    void F(String a, String b);
}
