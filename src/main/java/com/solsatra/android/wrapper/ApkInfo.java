package com.solsatra.android.wrapper;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Facts about the installed APK file. */
public class ApkInfo {
    private static ApkInfo instance;

    public static ApkInfo getInstance() {
        if (instance == null) instance = new ApkInfo();
        return instance;
    }

    /**
     * Total uncompressed size of the APK's entries whose names end with suffix (the classes files);
     * -1 when the APK cannot be read or holds no such entry.
     */
    public long getFileSize(String suffix) {
        long size = -1;
        try {
            ZipFile apk = new ZipFile(AndroidUtils.getContext().getPackageCodePath());
            try {
                for (Enumeration<? extends ZipEntry> e = apk.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    if (entry.getName().endsWith(suffix)) size = Math.max(size, 0) + entry.getSize();
                }
            } finally {
                apk.close();
            }
        } catch (Exception e) {
            return -1;
        }
        return size;
    }
}
