// Stand-in for the ads SDK's ad response parcel.
package com.google.android.gms.ads.d.e;

import java.util.List;

public class a {
    public List afd;
}
