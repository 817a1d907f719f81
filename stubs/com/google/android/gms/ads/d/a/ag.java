// Stand-in for the ads SDK's ad loader base.
package com.google.android.gms.ads.d.a;

public abstract class ag implements af {
}
