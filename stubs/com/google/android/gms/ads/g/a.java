// Stand-in for the ads SDK's search ad request.
package com.google.android.gms.ads.g;

public class a {
    public int aju, ajv, ajw, ajx, ajy, ajz, ajA, ajB, ajD, ajF, ajG;
    public String ajC, ajE, ajH;
}
