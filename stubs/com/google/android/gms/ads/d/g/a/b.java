// Stand-in for the ads SDK's ad utilities: main-looper handler, display sizes, hashing.
package com.google.android.gms.ads.d.g.a;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class b {
    public static final Handler agN = new Handler(Looper.getMainLooper());

    public static boolean q(Context context) {
        return context instanceof Activity && Build.VERSION.SDK_INT >= 30;
    }

    public static boolean r(Context context) {
        return ((Activity) context).isInMultiWindowMode();
    }

    public static int s(Context context) {
        int window = ((Activity) context).getWindowManager().getCurrentWindowMetrics().getBounds().width();
        return Math.max(0, context.getResources().getDisplayMetrics().widthPixels - window);
    }

    public static int a(DisplayMetrics metrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static String cf(String s) {
        try {
            return String.format(Locale.US, "%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
