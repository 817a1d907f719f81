/*
 * Builds and reads android.os.WorkSource objects through methods looked up by reflection once at
 * class load, so each helper falls back quietly when a method is missing. m resolves a package's
 * uid and k adds it to a fresh WorkSource. b lists the names stored in a WorkSource, and al checks
 * whether the caller's package holds the UPDATE_DEVICE_STATS permission. Every reflective call
 * swallows its exception and returns a default.
 */
package com.google.android.gms.ads.internal.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.WorkSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class vt {

    /**
     * Field initializers run in textual order before the static block, so aQs, aQt and aQu are set
     * before aQv.
     */
    private static final Method aQs = vR();
    private static final Method aQt = vS();
    private static final Method aQu = vT();
    private static final Method aQv;

    static {
        // the "get" lookup runs but its result is not kept
        vU();
        aQv = vV();
    }

    /**
     * Uses the reflected size(); a missing method or any invocation failure counts as zero
     * entries.
     */
    private static int a(WorkSource workSource) {
        if (aQu != null) {
            try {
                return (Integer) aQu.invoke(workSource);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Uses the reflected getName(index), which is looked up only on API 18 and above; otherwise
     * every index yields null.
     */
    private static String a(WorkSource workSource, int index) {
        if (aQv != null) {
            try {
                return (String) aQv.invoke(workSource, index);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static boolean al(Context context) {
        if (context == null) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        return packageManager != null &&
                packageManager.checkPermission("android.permission.UPDATE_DEVICE_STATS", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null or empty WorkSource returns the shared immutable EMPTY_LIST. Example: with size 2,
     * holding a null name and a name for which dE is false, the result is a one-element list. On
     * older APIs every name is null, so the list is empty.
     */
    public static List b(WorkSource workSource) {
        int size = workSource == null ? 0 : a(workSource);
        if (size == 0) {
            return Collections.EMPTY_LIST;
        }

        List list = new ArrayList();
        for (int i = 0; i < size; i++) {
            String name = a(workSource, i);
            if (!vs.dE(name)) {
                list.add(name);
            }
        }

        return list;
    }

    /**
     * Prefers add(uid, packageName), turning a null name into an empty string, and falls back to
     * add(uid). If neither method exists, the WorkSource is returned empty.
     */
    private static WorkSource k(int uid, String packageName) {
        WorkSource workSource = new WorkSource();
        if (aQt != null) {
            try {
                if (packageName == null) {
                    packageName = "";
                }
                aQt.invoke(workSource, uid, packageName);
            } catch (Exception e) {
            }
        } else if (aQs != null) {
            try {
                aQs.invoke(workSource, uid);
            } catch (Exception e) {
            }
        }
        return workSource;
    }

    /**
     * Returns null when the context or its PackageManager is null or the package cannot be found,
     * so callers must handle a null WorkSource.
     */
    public static WorkSource m(Context context, String packageName) {
        if (context != null && context.getPackageManager() != null) {
            ApplicationInfo appInfo;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                new StringBuilder("Could not find package: ")
                        .append(packageName);
                return null;
            }

            if (appInfo == null) {
                new StringBuilder("Could not get applicationInfo from package: ")
                        .append(packageName);
                return null;
            }

            return k(appInfo.uid, packageName);
        }
        return null;
    }

    private static Method vR() {
        try {
            return WorkSource.class.getMethod("add", int.class);
        } catch (Exception e) {
        }
        return null;
    }

    private static Method vS() {
        if (vq.fJ(18)) {
            try {
                return WorkSource.class.getMethod("add", int.class, String.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static Method vT() {
        try {
            return WorkSource.class.getMethod("size");
        } catch (Exception e) {
        }
        return null;
    }

    private static Method vV() {
        if (vq.fJ(18)) {
            try {
                return WorkSource.class.getMethod("getName", int.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static Method vU() {
        try {
            return WorkSource.class.getMethod("get", int.class);
        } catch (Exception e) {
        }
        return null;
    }
}
