/*
 * Checks bv's hashing and word splitting on fixed strings. It then lays out two TextViews and an
 * EditText in an Activity and has qc start a bm thread. The thread's scan of the root must match a
 * bj fed only the two TextView texts. After each test, the task's aCb is set inside a block
 * synchronized on task.acc.
 */
package com.google.android.gms.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentSignatureTest {
    private bm task;

    @After
    public void pauseTask() {
        if (task != null) {
            synchronized (task.acc) {
                task.aCb = true;
            }
        }
    }

    @Test
    public void wordsAreSplitAndHashedWithMurmur3() {
        // The expected values are written as hex int literals, and the empty string is expected to
        // give 0.
        assertEquals(0xB3DD93FA, bv.cL("abc"));
        assertEquals(0xC0363E43, bv.cL("Hello, world!"));
        assertEquals(0, bv.cL(""));
        // Commas and spaces split words, and a CJK character becomes its own word, apart from the
        // x that follows it.
        assertArrayEquals(new String[] {"ab", "cd", "日", "x"}, bv.cM("ab,cd 日x"));
    }

    @Test
    public void fetchTaskStartsAndSignsThePageTextButNotTypedInput() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        String[] texts = {"the first line of page text", "a second line"};
        for (String t : texts) {
            TextView view = new TextView(activity);
            view.setText(t);
            root.addView(view);
        }
        EditText input = new EditText(activity);
        input.setText("typed input");
        root.addView(input);
        activity.setContentView(root);

        qc state = new qc(new rb());
        state.a(activity, new com.google.android.gms.ads.d.g.a.a());
        Bundle optIn = new Bundle();
        optIn.putBoolean("content_url_opted_out", false);
        state.o(optIn);
        task = state.V(activity);
        assertTrue(task.isAlive());
        // A second V call with the same activity is expected to return the same running task.
        assertSame(task, state.V(activity));

        // Built from the task's own four settings, so its contents can be compared with the task's
        // scan.
        bj scanned = new bj(task.aBN, task.aCh, task.aBP, task.aCi);
        // aCq is expected to be 2, one per TextView; the EditText, though a TextView subclass, is
        // not counted.
        assertEquals(2, task.a(root, scanned).aCq);
        scanned.sF();
        bj expected = new bj(task.aBN, task.aCh, task.aBP, task.aCi);
        for (String t : texts) {
            // Feeds each page line with the flag true, in the same order as the layout.
            expected.i(t, true);
        }
        assertFalse(scanned.aBX.isEmpty());
        assertEquals(expected.aBX, scanned.aBX);
        // Running bn on the root is expected to leave aCe accepting expected.
        new bn(task, root).run();
        assertTrue(task.aCe.a(expected));
    }
}
