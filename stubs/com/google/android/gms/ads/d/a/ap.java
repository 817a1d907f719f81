// Stand-in for the ads SDK's ad manager base.
package com.google.android.gms.ads.d.a;

import com.google.android.gms.ads.internal.mediation.df;
import com.google.android.gms.ads.internal.mediation.mv;
import com.google.android.gms.ads.internal.mediation.nh;

public abstract class ap {
    public abstract void P(boolean enabled);
    public abstract void a(au handler);
    public abstract void a(com.google.android.gms.ads.d.f.a.g config);
    public abstract void a(df handler);
    public abstract void a(mv handler);
    public abstract void a(nh handler, String id);
    public abstract void b(ac listener);
    public abstract void b(ax listener);
    public abstract boolean b(a request);
    public abstract void bV(String value);
    public abstract void destroy();
    public abstract void a(b size);
    public abstract void a(z parcel);
    public abstract boolean nq();
    public abstract String nr();
    public abstract com.google.android.gms.c.a ns();
    public abstract boolean nt();
    public abstract void nu();
    public abstract b nv();
    public abstract void lg();
    public abstract void showInterstitial();
    public abstract void lh();
    public abstract void stopLoading();
}
