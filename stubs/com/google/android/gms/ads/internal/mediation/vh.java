// Stand-in for the ads SDK's network result.
package com.google.android.gms.ads.internal.mediation;

public class vh {
    public final Object result;
    public final Object cacheEntry;

    private vh(Object result, Object cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    /**
     * Only a success result can be built in this stub, unlike the library's response, which also
     * has an error form.
     */
    public static vh a(Object result, Object cacheEntry) {
        return new vh(result, cacheEntry);
    }
}
