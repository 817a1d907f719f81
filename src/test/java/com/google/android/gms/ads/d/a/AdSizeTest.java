/*
 * Checks the sizes b measures from the display and their mapping through lm.b to
 * com.google.ads.AdSize constants. It also checks the height steps b.b returns for given display
 * heights, and that c keeps every public field through a Parcel round trip.
 */
package com.google.android.gms.ads.d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.util.DisplayMetrics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.d.lm;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdSizeTest {
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void sizesAreMeasuredFromTheDisplayAndMappedToLegacySizes() {
        b size = new b(RuntimeEnvironment.getApplication(), new AdSize[] {new AdSize(-1, -2), AdSize.ZH});
        assertEquals(1233, size.aaN);
        assertEquals(270, size.aaL);
        assertEquals("411x90_as", size.aaK);
        assertEquals(2, size.aaO.length);
        // 960 x 150 px is 320 x 50 dp at density 3.
        assertEquals(960, size.aaO[1].aaN);
        assertEquals(150, size.aaO[1].aaL);
        assertSame(com.google.ads.AdSize.SMART_BANNER, lm.b(size));
        assertSame(com.google.ads.AdSize.BANNER, lm.b(size.aaO[1]));
    }

    @Test
    public void autoHeightStepsWithDisplayHeight() {
        DisplayMetrics m = new DisplayMetrics();
        m.density = 2;
        // Each pair is heightPixels and the expected result at density 2: 800 gives 64, 802 gives
        // 100, 1440 gives 100 and 1442 gives 180, so the steps fall between 800 and 802 px and
        // between 1440 and 1442 px.
        int[][] cases = {{800, 64}, {802, 100}, {1440, 100}, {1442, 180}};
        for (int[] c : cases) {
            m.heightPixels = c[0];
            assertEquals(c[1], b.b(m));
        }
    }

    @Test
    public void searchRequestSurvivesAParcel() throws Exception {
        com.google.android.gms.ads.g.a request = new com.google.android.gms.ads.g.a();
        int n = 2;
        for (Field f : request.getClass().getFields()) {
            // Gives each public field a distinct value: ints count up from 2, and other fields get
            // "s" plus the counter, so a field that is swapped or dropped in the Parcel shows up.
            f.set(request, f.getType() == int.class ? (Object) n++ : "s" + n++);
        }
        // ajH is cleared, and the copy's abg is then expected to come back null.
        request.ajH = null;
        c source = new c(request);
        Parcel p = Parcel.obtain();
        source.writeToParcel(p, 0);
        // Rewinds the parcel so reading starts at its first byte.
        p.setDataPosition(0);
        c copy = (c) c.aaS.createFromParcel(p);
        for (Field f : c.class.getFields()) {
            assertEquals(f.getName(), f.get(source), f.get(copy));
        }
        assertNull(copy.abg);
    }
}
