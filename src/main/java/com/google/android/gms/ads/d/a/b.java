/*
 * Describes an ad size that is built from AdSize values and the display metrics and travels as a
 * parcel. The Context constructor resolves special sizes: a -1 width takes the screen width, a -2
 * height takes a height that c picks from the screen height, and each case sets pixel values and a
 * size string. When several sizes are given, each is also built on its own into aaO. Factories and
 * copy constructors set fields directly, and writeToParcel passes the object to u.
 */
package com.google.android.gms.ads.d.a;

import android.content.Context;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.mediation.oq;

@oq
public class b implements com.google.android.gms.b.b.a.a {
    public static final u aaJ = new u();
    public final String aaK;
    public final b[] aaO;
    public boolean aaR;
    public final int height;
    public final int aaL;
    public final boolean aaQ;
    public final boolean aaM;
    public final boolean aaP;
    public final int aaN;
    public final int aal;
    public final int width;

    public b() {
        this(5, "interstitial_mb", 0, 0, true, 0, 0, null, false, false, false);
    }

    b(int versionCode, String adSizeString, int height, int heightPixels, boolean isInterstitial, int width, int screenWidthPixels, b[] adSizes, boolean isRewardSize, boolean isFluid, boolean autoRefresh) {
        this.aal = versionCode;
        this.aaK = adSizeString;
        this.height = height;
        this.aaL = heightPixels;
        this.aaM = isInterstitial;
        this.width = width;
        this.aaN = screenWidthPixels;
        this.aaO = adSizes;
        this.aaP = isRewardSize;
        this.aaQ = isFluid;
        this.aaR = autoRefresh;
    }

    public b(Context context, AdSize adSize) {
        this(context, new AdSize[]{adSize});
    }

    /**
     * Entry 0 is read without a check, so adSizeArr needs at least one entry; that entry sets the
     * main size.
     */
    public b(Context context, AdSize[] adSizeArr) {
        AdSize adSize = adSizeArr[0];
        this.aal = 5;
        this.aaM = false;
        // a size of -3 x -4 stands for the fluid size
        this.aaQ = adSize.ZP == -3 && adSize.ZQ == -4;
        if (this.aaQ) {
            this.width = AdSize.ZH.ZP;
            this.height = AdSize.ZH.ZQ;
        } else {
            this.width = adSize.ZP;
            this.height = adSize.ZQ;
        }
        boolean fullWidth = this.width == -1;
        boolean autoHeight = this.height == -2;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthDp;
        if (fullWidth) {
            y.ny();
            if (com.google.android.gms.ads.d.g.a.b.q(context)) {
                y.ny();
                if (com.google.android.gms.ads.d.g.a.b.r(context)) {
                    int widthPixels = displayMetrics.widthPixels;
                    y.ny();
                    this.aaN = widthPixels - com.google.android.gms.ads.d.g.a.b.s(context);
                } else {
                    this.aaN = displayMetrics.widthPixels;
                }
            } else {
                this.aaN = displayMetrics.widthPixels;
            }
            // For example, 1080 px at density 2.75 is 392.73 dp, whose fraction is above 0.01, so
            // widthDp is 393; at density 3.0 it is exactly 360 and stays 360.
            double exactWidthDp = this.aaN / displayMetrics.density;
            int truncatedWidthDp = (int) exactWidthDp;
            // round up unless the fraction is negligible
            widthDp = exactWidthDp - (int) exactWidthDp >= 0.01 ? truncatedWidthDp + 1 : truncatedWidthDp;
        } else {
            y.ny();
            this.aaN = com.google.android.gms.ads.d.g.a.b.a(displayMetrics, this.width);
            widthDp = this.width;
        }
        int heightDp;
        if (autoHeight) {
            heightDp = c(displayMetrics);
        } else {
            heightDp = this.height;
        }
        y.ny();
        this.aaL = com.google.android.gms.ads.d.g.a.b.a(displayMetrics, heightDp);
        if (!fullWidth && !autoHeight) {
            if (this.aaQ) {
                this.aaK = "320x50_mb";
            } else {
                this.aaK = adSize.toString();
            }
        } else {
            // Any auto dimension yields a computed name such as 393x50_as; only a fully fixed size
            // uses the AdSize text, or 320x50_mb when it is fluid.
            this.aaK = widthDp + "x" + heightDp + "_as";
        }
        // Each child is built from a one-element array, so its own aaO is null; a single size
        // leaves aaO null as well.
        if (adSizeArr.length > 1) {
            this.aaO = new b[adSizeArr.length];
            for (int i = 0; i < adSizeArr.length; i++) {
                this.aaO[i] = new b(context, adSizeArr[i]);
            }
        } else {
            this.aaO = null;
        }
        this.aaP = false;
        this.aaR = false;
    }

    /**
     * Copies base but swaps in sizes as the size list and forces version 5.
     */
    public b(b base, b[] sizes) {
        this(5, base.aaK, base.height, base.aaL, base.aaM, base.width, base.aaN, sizes, base.aaP, base.aaQ, base.aaR);
    }

    public static int a(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels;
    }

    /**
     * Multiplies the dp value from c by density and truncates it, so 50 dp at density 3.0 gives
     * 150.
     */
    public static int b(DisplayMetrics displayMetrics) {
        return (int) (((float) c(displayMetrics)) * displayMetrics.density);
    }

    /**
     * Up to 400 dp of screen height gives 32, up to 720 gives 50, and more gives 90; 1920 px at
     * density 3.0 is 640 dp, so the result is 50.
     */
    private static int c(DisplayMetrics displayMetrics) {
        int i = (int) (((float) displayMetrics.heightPixels) / displayMetrics.density);
        if (i <= 400) {
            return 32;
        }
        return i <= 720 ? 50 : 90;
    }

    /**
     * Sets only the reward flag, with all dimensions zero.
     */
    public static b nm() {
        return new b(5, "320x50_mb", 0, 0, false, 0, 0, null, true, false, false);
    }

    /**
     * Interstitial and named reward_mb; the no-argument constructor differs only in the name
     * interstitial_mb.
     */
    public static b nn() {
        return new b(5, "reward_mb", 0, 0, true, 0, 0, null, false, false, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final AdSize no() {
        return android.support.v4.app.c.a(this.width, this.height, this.aaK);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        u.a(this, parcel, flags);
    }
}
