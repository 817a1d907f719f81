// Stand-in under the ads SDK's name for the app's tracking event: its type ahQ, the message type Ld it goes to, its data ahR.
package com.google.android.gms.ads.webview;

import org.json.JSONException;
import org.json.JSONObject;

public class ab {
    public int ahQ;
    public int Ld;
    public JSONObject ahR = new JSONObject();

    public ab() {
    }

    public ab(int type, int messageType) {
        ahQ = type;
        Ld = messageType;
        try {
            ahR.put("type", type);
            ahR.put("data", new JSONObject());
        } catch (JSONException e) {
        }
    }

    @Override
    public String toString() {
        return ahR.toString();
    }
}
