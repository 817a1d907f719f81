package com.google.android.gms.d;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Computes and caches a hex-encoded bitmask of available mediation adapters.
 * Each bit corresponds to an adapter class name in the provided list,
 * checked with rb.a against the given package's class loader.
 */
@oq
public final class qg {

  private static String aMZ = null;
  private static final Object abK = new Object();

  public static String a(Context context, String adapterClassNames, String packageName) {
    synchronized (abK) {
      // Once set, the cached result is returned, including "err". An empty list returns the cache
      // as it stands without computing anything.
      if (aMZ != null || TextUtils.isEmpty(adapterClassNames)) {
        return aMZ;
      }

      ClassLoader classLoader;
      Class baseClass;
      try {
        // Flag 3 combines CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY, which makes the
        // package's classes loadable.
        Context packageContext = context.createPackageContext(packageName, 3);
        classLoader = packageContext.getClassLoader();
        baseClass = Class.forName("com.google.ads.mediation.MediationAdapter", false, classLoader);
      } catch (Throwable th) {
        aMZ = "err";
        return aMZ;
      }

      BigInteger bits = new BigInteger(new byte[1]);
      String[] adapters = adapterClassNames.split(",");
      int index = 0;
      while (index < adapters.length) {
        com.google.android.gms.ads.d.aq.pv();
        if (rb.a(classLoader, baseClass, adapters[index])) {
          // The bit index is the adapter's position in the list. For "a,b,c" with a and c found,
          // bits 0 and 2 give 5.
          bits = bits.setBit(index);
        }
        index++;
      }

      // The result is uppercase hex with no leading zeros. No adapters found gives "0".
      aMZ = String.format(Locale.US, "%X", bits);
      return aMZ;
    }
  }

  public static String up() {
    synchronized (abK) {
      return aMZ;
    }
  }
}
