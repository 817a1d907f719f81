// Stand-in for the ads SDK's HTTP header helpers.
package com.google.android.gms.d;

import com.google.android.gms.ads.internal.mediation.pt;
import java.util.Map;

/**
 * f returns the charset named in Content-Type, or def when there is none. b always returns null.
 */
public class yi {
    public static String f(Map headers, String def) {
        String type = headers == null ? null : (String) headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return def;
    }

    public static Object b(pt response) {
        return null;
    }
}
