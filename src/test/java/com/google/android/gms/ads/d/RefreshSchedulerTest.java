/*
 * Tests an with a target that appends each delivered a to refreshed, advancing the main looper's
 * clock by hand. The assertions expect one pending delivery at a time, none after cancel, and a
 * later delivery through e.
 */
package com.google.android.gms.ads.d;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.ads.d.a.a;
import com.google.android.gms.d.bv;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RefreshSchedulerTest {
    private final List<a> refreshed = new ArrayList<>();
    private final c_2 target = refreshed::add;

    @Test
    public void oneRefreshIsPendingAtATimeUntilItRunsOrIsCancelled() {
        an scheduler = new an(target);
        a first = new bv().sL();
        a second = new bv().sL();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        scheduler.a(first, 1000);
        // Scheduled while first is still pending, yet only first arrives by 1000 ms, so this call
        // is expected not to replace it.
        scheduler.a(second, 10);
        main.idleFor(999, MILLISECONDS);
        assertEquals(0, refreshed.size());
        // 999 + 1 = 1000 ms, exactly the delay given with first.
        main.idleFor(1, MILLISECONDS);
        assertEquals(Arrays.asList(first), refreshed);
        scheduler.a(second, 500);
        // After cancel, nothing arrives during the next second, so the count stays at 1.
        scheduler.cancel();
        main.idleFor(1, SECONDS);
        assertEquals(1, refreshed.size());
        // e(second) is expected to deliver second within 60 s of looper time.
        scheduler.e(second);
        main.idleFor(60, SECONDS);
        assertEquals(Arrays.asList(first, second), refreshed);
    }
}
