/*
 * Builds a dynamic-proxy ac that logs each method name with its arguments and hands it to i (used
 * through np) and to l. The test expects both to report onAdFailedToLoad with argument 1, and only
 * after the main looper runs.
 */
package com.google.android.gms.ads.d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.d.bv;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoOpLoaderTest {
    @Test
    public void loadersReportFailureLaterOnTheMainLooper() {
        List<String> calls = new ArrayList<>();
        ac listener = (ac) Proxy.newProxyInstance(ac.class.getClassLoader(), new Class[] {ac.class},
                (proxy, m, args) -> {
                    calls.add(m.getName() + Arrays.toString(args));
                    return null;
                });
        a request = new bv().sL();
        i builder = new i();
        builder.a(listener);
        builder.np().a(request);
        l manager = new l();
        manager.b(listener);
        // b(request) is expected to return false with no listener call yet; both failure calls
        // should arrive when the looper idles.
        assertFalse(manager.b(request));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdFailedToLoad[1]", "onAdFailedToLoad[1]"), calls);
    }
}
