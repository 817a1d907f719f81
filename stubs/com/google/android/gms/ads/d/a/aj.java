// Stand-in for the ads SDK's ad loader builder base.
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.internal.mediation.ea;
import com.google.android.gms.ads.internal.mediation.ed;
import com.google.android.gms.ads.internal.mediation.eg;
import com.google.android.gms.ads.internal.mediation.ej;

public abstract class aj {
    public abstract void a(ac listener);
    public abstract void a(ax listener);
    public abstract void a(com.google.android.gms.ads.d.b.a settings);
    public abstract void a(ea handler);
    public abstract void a(ed handler);
    public abstract void a(String id, ej primary, eg secondary);
    public abstract af np();
}
