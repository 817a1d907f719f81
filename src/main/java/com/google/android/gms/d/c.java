/*
 * Decodes a response body as a string and delivers it to a listener. The charset comes from yi.f
 * using the header map, with ISO-8859-1 as the default argument. If that charset is unsupported,
 * the platform default is used.
 */
package com.google.android.gms.d;

import com.google.android.gms.ads.internal.mediation.pt;
import com.google.android.gms.ads.internal.mediation.ub;
import com.google.android.gms.ads.internal.mediation.vh;
import java.io.UnsupportedEncodingException;

/**
 * A canned request for getting a string at a given URL.
 */
public class c extends ub {
    private final vj arn;

    /**
     * The method argument is not forwarded: super always receives 0.
     */
    private c(int method, String url, vj responseListener, vi errorListener) {
        super(0, url, errorListener);
        this.arn = responseListener;
    }

    public c(String url, vj responseListener, vi errorListener) {
        this(0, url, responseListener, errorListener);
    }

    @Override
    protected final vh a(pt response) {
        String parsedString;
        try {
            parsedString = new String(response.aBB, yi.f(response.aMf, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            parsedString = new String(response.aBB);
        }
        return vh.a(parsedString, yi.b(response));
    }

    @Override
    protected final void y(Object response) {
        String s = (String) response;
        arn.A(s);
    }
}
