/*
 * Draws a two-pixel region into an 8x8 target under different transforms and anchors, then reads
 * back single pixels to check where each colour lands.
 */
package javax.microedition.b;

import static org.junit.Assert.assertEquals;

import javax.microedition.J2meRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest
{
	private static final int RED = 0xFFFF0000;
	private static final int BLUE = 0xFF0000FF;

	/** Draws a red-blue 2x1 image at (4, 4) with the transform and anchor; the pixel at (x, y). */
	private static int pixel(int transform, int anchor, int x, int y)
	{
		r target = r.aS(8, 8);
		target.id().drawRegion(r.b(new int[] {RED, BLUE}, 2, 1, false), 0, 0, 2, 1, transform, 4, 4, anchor);
		int[] rgb = new int[1];
		target.b(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	@Test
	public void regionsAreTurnedAndAnchoredAsInMidp()
	{
		// Going by the assertions: transform 0 with anchor 20 puts red at (4,4) and blue at (5,4).
		// Transform 2 swaps the two colours. Transforms 5 and 6 stand the region upright. Anchor
		// 40 ends the region at (4,4), so red lands at (2,3). Anchor 3 centres the region on
		// (4,4).
		assertEquals(RED, pixel(0, 20, 4, 4));
		assertEquals(BLUE, pixel(0, 20, 5, 4));
		assertEquals(BLUE, pixel(2, 20, 4, 4));
		assertEquals(RED, pixel(5, 20, 4, 4));
		assertEquals(BLUE, pixel(5, 20, 4, 5));
		assertEquals(BLUE, pixel(6, 20, 4, 4));
		assertEquals(RED, pixel(0, 40, 2, 3));
		assertEquals(BLUE, pixel(0, 3, 4, 4));
	}
}
