/*
 * Seeds a shared-preferences file, starts qc reading it, and waits for the seeded values to
 * appear. It then checks that qc writes use_https and content_url_hashes back, and that storing an
 * unchanged hash does nothing.
 */
package com.google.android.gms.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobPreferencesTest {
    @Test
    public void settingsAreReadBackAtStartAndWrittenOnlyWhenChanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        prefs.edit().putBoolean("use_https", false).putString("content_url_hashes", "h1").commit();
        qc state = new qc(new rb());
        state.a(context, new com.google.android.gms.ads.d.g.a.a());
        long end = System.currentTimeMillis() + 5000;
        // Waits until ug() is false and ui() is non-null, or until 5 s pass; on timeout the
        // assertions below fail.
        while ((state.ug() || state.ui() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(state.ug());
        assertEquals("h1", state.ui());
        state.c(context, true).get();
        assertTrue(prefs.getBoolean("use_https", false));
        // Passing the hash already stored returns null. A new hash returns something whose get()
        // is expected to finish the write before the read below.
        assertNull(state.do__2("h1"));
        state.do__2("h2").get();
        assertEquals("h2", prefs.getString("content_url_hashes", null));
    }
}
