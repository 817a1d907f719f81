/*
 * Wraps the canvas's J2ME graphics as static helpers. The constructor stores the canvas in a
 * static field. Clip, shape and image calls pass straight to the given graphics, while the RGB
 * paths first build a pixel array and then draw it. The colour for fillAlphaRect is shared static
 * state, so setAlphaColor has to run before it. The effect calls write their inputs into the
 * effectResult fields, and callers read those fields after the call.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import android.content.Context;
import android.util.Log;

import javax.microedition.b.q;
import javax.microedition.b.r;

/**
 * The drawing library the sprites use, over the J2ME graphics of the canvas. Flags 1, 2 and 4
 * are flip X, flip Y and rotate 90; the boolean last arguments of the drawing calls change nothing
 * here. No pixel effect is configured (effectFlags stays 0), so the effect calls hand the pixels
 * back unchanged.
 */
public class GLLib extends javax.microedition.b.c
{
	/**
	 * Each construction overwrites this field, so it holds the last GLLib made.
	 */
	public static GLLib canvas;
	public static q graphics;
	public static boolean effectsEnabled;
	public static int effectFlags;
	public static int effectResultX;
	public static int effectResultY;
	public static int effectResultWidth;
	public static int effectResultHeight;
	public static boolean effectResultAlpha;
	/**
	 * Read only by fillAlphaRect; it is 0 until setAlphaColor runs.
	 */
	private static int alphaColor;
	/**
	 * Indexed by flags & 7 and passed to drawRegion as its transform: flags 1 (flip X) gives 2,
	 * and flags 4 (rotate 90) gives 5.
	 */
	private static final int[] TRANSFORMS = {0, 2, 1, 3, 5, 7, 4, 6};

	public GLLib(Context context)
	{
		super(context);
		canvas = this;
	}

	protected void paint(q g)
	{
	}

	/** Logs the message when the condition fails; the game goes on. */
	static void assertTrue(boolean condition, String message)
	{
		if (!condition)
		{
			Log.e("GLLib", message);
		}
	}

	static void debugLog(String message)
	{
		Log.d("GLLib", message);
	}

	static void setClip(q g, int x, int y, int width, int height, boolean flag)
	{
		g.setClip(x, y, width, height);
	}

	static int getClipX(q g, boolean flag)
	{
		return g.getClipX();
	}

	static int getClipY(q g, boolean flag)
	{
		return g.getClipY();
	}

	static int getClipWidth(q g, boolean flag)
	{
		return g.getClipWidth();
	}

	static int getClipHeight(q g, boolean flag)
	{
		return g.getClipHeight();
	}

	static void drawRect(q g, int x, int y, int width, int height, boolean flag)
	{
		g.drawRect(x, y, width, height);
	}

	static void fillRect(q g, int x, int y, int width, int height, boolean flag)
	{
		g.s(x, y, width, height);
	}

	static void drawLine(q g, int x1, int y1, int x2, int y2, boolean flag)
	{
		g.drawLine(x1, y1, x2, y2);
	}

	static void drawArc(q g, int x, int y, int width, int height, int start, int arc, boolean flag)
	{
		g.drawArc(x, y, width, height, start, arc);
	}

	static void fillArc(q g, int x, int y, int width, int height, int start, int arc, boolean flag)
	{
		g.fillArc(x, y, width, height, start, arc);
	}

	static void fillTriangle(q g, int x1, int y1, int x2, int y2, int x3, int y3, boolean flag)
	{
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
	}

	/** The ARGB colour of the next fillAlphaRect. */
	static void setAlphaColor(int argb)
	{
		alphaColor = argb;
	}

	static void fillAlphaRect(q g, int x, int y, int width, int height)
	{
		// Holds one row of width pixels; the scan of 0 below makes every row read this same row,
		// so one array fills all height rows.
		int[] row = new int[width];
		java.util.Arrays.fill(row, alphaColor);
		g.drawRGB(row, 0, 0, x, y, width, height, true);
	}

	/** Direction 4 runs left to right, 8 right to left, 16 top to bottom, 32 bottom to top. */
	static void fillGradientRect(q g, int x, int y, int width, int height, int from, int to, int direction)
	{
		// ORing in 0xFF000000 makes both end colours fully opaque, whatever alpha the caller
		// passed.
		fillAlphaGradientRect(g, x, y, width, height, from | 0xFF000000, to | 0xFF000000, direction);
	}

	static void fillAlphaGradientRect(q g, int x, int y, int width, int height, int from, int to, int direction)
	{
		if (width <= 0 || height <= 0)
		{
			return;
		}
		// Directions 16 and above run vertically and the rest horizontally; only 8 and 32 reverse,
		// so any other value runs like 4 or 16.
		boolean vertical = direction >= 16;
		boolean reversed = direction == 8 || direction == 32;
		int steps = vertical ? height : width;
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++)
		{
			// The pixel's place along the gradient: its row when vertical, its column when
			// horizontal.
			int step = vertical ? i / width : i % width;
			int t = reversed ? steps - 1 - step : step;
			int colour = 0;
			for (int shift = 0; shift < 32; shift += 8)
			{
				int a = from >>> shift & 0xFF;
				int b = to >>> shift & 0xFF;
				// Each 8-bit channel is interpolated on its own with truncating division; Math.max
				// avoids dividing by zero for a run of one pixel. For a run of 5 from 0x00 to
				// 0xFF, t = 2 gives 255 * 2 / 4 = 127.
				colour |= (a + (b - a) * t / Math.max(1, steps - 1)) << shift;
			}
			pixels[i] = colour;
		}
		g.drawRGB(pixels, 0, width, x, y, width, height, true);
	}

	static void drawImage(q g, Bitmap2 image, int x, int y, int anchor, boolean flag)
	{
		g.drawImage(image.image, x, y, anchor);
	}

	static void drawRegion(q g, Bitmap2 image, int sx, int sy, int width, int height, int transform, int x, int y, int anchor, boolean flag)
	{
		g.drawRegion(image.image, sx, sy, width, height, transform, x, y, anchor);
	}

	static void drawRGB(q g, int[] rgb, int offset, int scan, int x, int y, int width, int height, boolean alpha, boolean flag, int flags)
	{
		drawRGBExt(g, rgb, offset, scan, x, y, width, height, alpha, flag, flags, -1, false);
	}

	/** Draws pixels of width x height turned by the flip and rotate flags. */
	static void drawRGBExt(q g, int[] rgb, int offset, int scan, int x, int y, int width, int height, boolean alpha, boolean flag, int flags, int param, boolean flag2)
	{
		// With no flip or rotate bits set, the caller's array is drawn directly with its own
		// offset and scan.
		if ((flags & 7) == 0)
		{
			g.drawRGB(rgb, offset, scan, x, y, width, height, alpha);
			return;
		}
		// Packs the region into a tight array so the image built from it has a row length of
		// exactly width.
		int[] pixels = new int[width * height];
		for (int row = 0; row < height; row++)
		{
			System.arraycopy(rgb, offset + row * scan, pixels, row * width, width);
		}
		// Anchor 20 is TOP | LEFT, so (x, y) is the top-left corner of the drawn region.
		g.drawRegion(r.b(pixels, width, height, alpha), 0, 0, width, height, TRANSFORMS[flags & 7], x, y, 20);
	}

	static int[] applyEffectsRGB(q g, int[] rgb, int x, int y, int width, int height, int flags, boolean alpha, boolean semiTransparent, boolean flag)
	{
		// The area and the alpha flag come back exactly as passed, and the same array is returned.
		effectResultX = x;
		effectResultY = y;
		effectResultWidth = width;
		effectResultHeight = height;
		effectResultAlpha = alpha;
		return rgb;
	}

	static int[] applyEffectsImage(q g, Bitmap2 image, int x, int y, int width, int height, int flags, boolean alpha, boolean semiTransparent, boolean flag)
	{
		// Pixels are read from the image's corner (0, 0); x and y only reach the effectResult
		// fields.
		int[] rgb = new int[width * height];
		getRGB(image, rgb, 0, width, 0, 0, width, height);
		return applyEffectsRGB(g, rgb, x, y, width, height, flags, alpha, semiTransparent, flag);
	}

	static void getRGB(Bitmap2 image, int[] rgb, int offset, int scan, int x, int y, int width, int height)
	{
		image.drawRgb(rgb, offset, scan, x, y, width, height);
	}

	static void copyChars(char[] from, int fromPos, char[] to, int toPos, int length)
	{
		System.arraycopy(from, fromPos, to, toPos, length);
	}

	/** No text preprocessing is configured: the characters stay as they are. */
	static void prepareText(char[] text, int length, boolean flag, boolean flag2)
	{
	}
}
