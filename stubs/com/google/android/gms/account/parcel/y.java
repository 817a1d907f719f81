// Stand-in for the ads SDK's file helper (obfuscated name): text and byte files under the app's files dir.
package com.google.android.gms.account.parcel;

import android.app.ActivityThread;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

public class y {
    /** The app's files directory. */
    public static String rC() {
        return ActivityThread.currentApplication().getFilesDir().getAbsolutePath();
    }

    public static boolean cw(String path) {
        return new File(path).exists();
    }

    /** The file's text, or null when it cannot be read. */
    public static String cx(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean cy(String dir) {
        return new File(dir).mkdirs();
    }

    public static boolean B(String text, String path) {
        return a(text.getBytes(StandardCharsets.UTF_8), path);
    }

    public static boolean a(byte[] data, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes every entry of dir whose name is not in keep. */
    public static void a(String dir, Collection keep) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (!keep.contains(f.getName())) {
                    delete(f);
                }
            }
        }
    }

    public static void b(String dir, Collection keep) {
        a(dir, keep);
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                delete(c);
            }
        }
        f.delete();
    }
}
