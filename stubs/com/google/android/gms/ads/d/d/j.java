// Stand-in for the ads SDK's in-app purchase helper; reads the purchase data, grants nothing.
package com.google.android.gms.ads.d.d;

import android.content.Context;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class j {
    public void n(Context context) {
    }

    public static String e(Intent intent) {
        return intent == null ? null : intent.getStringExtra("INAPP_PURCHASE_DATA");
    }

    public static String cb(String json) {
        try {
            return new JSONObject(json).getString("developerPayload");
        } catch (JSONException e) {
            return null;
        }
    }
}
