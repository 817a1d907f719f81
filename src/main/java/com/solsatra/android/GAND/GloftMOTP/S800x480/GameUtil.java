/*
 * Static helpers for the game engine, grouped into five jobs. The first reads big-endian values
 * from `inputStream`. The second reads and writes through a cursor over `dataBuffer`. The third
 * does fixed-point math in which 8192 stands for 1.0, and the fourth does segment and rectangle
 * tests plus text and time formatting. The fifth renders a rotated sprite module:
 * `drawRotatedLayer` fills `Engine.rgbBuffer` and records the result's offset and size in the
 * `last*` fields, and `drawBuffer` then blits that buffer. So `drawBuffer` is only meaningful
 * right after a render that returned true.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.b.q;

public final class GameUtil
{
    /**
     * Read and write cursor shared by every `dataBuffer` accessor; `setBuffer` resets it to 0.
     */
    private static int dataPos;
    /**
     * True only while `drawLayerClipped` runs, which makes `drawRotatedLayer` trim its output to
     * the back buffer.
     */
    private static boolean clipEnabled;
    public static byte[] dataBuffer;
    public static InputStream inputStream;
    public static final int screenWidth = Engine.screenWidth;
    public static final int screenHeight = Engine.screenHeight;
    public static final int angleStep = Engine.screenWidth / 90;
    /**
     * Starts at 0. Each `randomRange` call advances it, so results depend on the order of calls.
     */
    private static long randomSeed;
    /**
     * Running count of bytes consumed through `readStreamByte` and `readIntoBuffer`.
     */
    private static int bytesRead;
    /**
     * Offset and size of the block last written to `Engine.rgbBuffer`; `drawBuffer` reads them.
     */
    private static int lastOffsetX;
    private static int lastOffsetY;
    private static int lastWidth;
    private static int lastHeight;
    /**
     * Scratch pixel array reused across renders and grown on demand, so its contents are
     * overwritten by the next render.
     */
    private static int[] pixelBuffer;
    private static int halfScreenWidth = Engine.screenWidth / 2;
    private static int smallStep = Engine.screenWidth / 9;

    static int readStreamBigInt() throws IOException {
        // Reads four bytes, most significant first. A byte read past the end of the stream comes
        // back as -1, and masking turns it into 0xFF.
        int n = 0xFF & readStreamByte();
        final int n2 = 0xFF & readStreamByte();
        final int n3 = 0xFF & readStreamByte();
        return (n << 24 | n2 << 16 | n3 << 8 | (0xFF & readStreamByte()));
    }

    public static int getZero(final int n) {
        return 0;
    }

    /**
     * Counts only real bytes; the end-of-stream value -1 is passed through uncounted.
     */
    private static int readStreamByte() throws IOException {
        final int read = GameUtil.inputStream.read();
        if (read >= 0) {
            ++GameUtil.bytesRead;
        }
        return read;
    }

    static void closeStream() throws IOException {
        if (GameUtil.inputStream != null) {
            GameUtil.inputStream.close();
            GameUtil.inputStream = null;
        }
    }

    /**
     * Copies the array at its full length.
     */
    public static short[] copyOf(final short[] array) {
        return copyOfShorts(array, array.length);
    }

    /**
     * The new array has length n: a longer n pads with zeros and a shorter n truncates.
     */
    public static short[] copyOfShorts(final short[] array, final int n) {
        final short[] array2 = new short[n];
        System.arraycopy(array, 0, array2, 0, Math.min(n, array.length));
        return array2;
    }

    // Linear congruential generator; a negative upper bound collapses the range to that bound.
    public static int randomRange(int n, final int n2) {
        if (n2 < 0) {
            n = n2;
        }
        // Example from the initial seed 0: the seed becomes 177148, so `randomRange(0, 9)` returns
        // 177148 % 10 + 0 = 8.
        return (int)(GameUtil.randomSeed = (GameUtil.randomSeed * 59050L + 177148L) % 14348907L) % (n2 - n + 1) + n;
    }

    static boolean isBetween(final int n, int n2, int n3) {
        // Swaps the bounds using their sum, so the test works whichever bound is given first. For
        // (5, 9, 2) the bounds become 2..9 and the result is true.
        if (n2 > n3) {
            final int sum = n3 + n2;
            n2 = sum - n2;
            n3 = sum - n2;
        }
        return n >= n2 && n <= n3;
    }

    public static int toFixed(final float n) {
        final int scale = Engine.fixedScale;
        // A value of 1.0 maps to 8192.
        return (int)(8192.0f * n);
    }

    public static int radiansToFixed(final float n) {
        final int scale = Engine.fixedScale;
        // A full turn (2π) maps to 8192, so π gives 4096.
        return (int)(n / 6.283185307179586 * 8192.0);
    }

    public static int fixedToInt(final int n) {
        // Rounds to the nearest integer by adding half a unit (4096) before the shift. For
        // example, 12288 (1.5) gives 16384 >> 13 = 2.
        return n + 4096 >> 13;
    }

    public static int cosMul(int n, final int n2) {
        if (Engine.cosTable == null) {
            Engine.assertTrue(false, "!!ERROR!! Math_Sin.s_math_cosTable is null, call Math_Init first");
        }
        n = Engine.fixedSin(Engine.screenWidth - n);
        return n * n2 >> 12;
    }

    public static String toDisplayText(final int n) {
        return toText(n, 1145);
    }

    public static String toDisplayString(final int n) {
        return Engine.formatNumber(n, 5);
    }

    /**
     * Formats the absolute value into parameter 0 of a string resource. Negative numbers switch to
     * string id 1147 and zero to id 1145; any other value uses the caller's n2. `paramsActive` is
     * cleared afterwards so later lookups are not substituted.
     */
    public static String toText(final int n, int n2) {
        int n3 = n;
        if (n < 0) {
            n3 = -n;
            n2 = 1147;
        }
        else if (n == 0) {
            n2 = 1145;
        }
        Engine.setParam(0, Engine.formatNumber(n3, 5));
        final String af = Engine.applyParams(Engine.getString(n2));
        Engine.paramsActive = false;
        return af;
    }

    public static int readByte() {
        // Returns the signed byte and advances the shared cursor; reading past the end throws
        // `ArrayIndexOutOfBoundsException`.
        return GameUtil.dataBuffer[GameUtil.dataPos++];
    }

    public static int readShortLE() {
        final int n = 0xFF & readByte();
        final int n2 = 0xFF & readByte();
        // Little-endian and sign-extended: bytes 0xFF, 0x7F give 32767, and bytes 0x00, 0x80 give
        // -32768.
        return (short)(n + (n2 << 8));
    }

    public static int readUnsignedShort() {
        // Java evaluates the left operand first, so the high byte is consumed before the low byte
        // (big-endian).
        return ((0xFF & readByte()) << 8) + (0xFF & readByte());
    }

    public static int readShort() {
        return (short)readUnsignedShort();
    }

    public static int readInt() {
        // Big-endian four-byte read, in the same byte order that `writeInt` writes.
        return ((0xFF & readByte()) << 24) + ((0xFF & readByte()) << 16) + ((0xFF & readByte()) << 8) + (0xFF & readByte());
    }

    public static int readBigInt(final byte[] array, final int n) {
        return (0xFF & array[n]) << 24 | (0xFF & array[n + 1]) << 16 | (0xFF & array[n + 2]) << 8 | (0xFF & array[n + 3]);
    }

    public static int readLittleInt(final byte[] array, final int n) {
        return (0xFF & array[n]) | (0xFF & array[n + 1]) << 8 | (0xFF & array[n + 2]) << 16 | (0xFF & array[n + 3]) << 24;
    }

    public static int readLittleShort(final byte[] array, final int n) {
        // Unlike `readShortLE`, the result is not sign-extended and ranges from 0 to 65535.
        return (0xFF & array[n]) | (0xFF & array[n + 1]) << 8;
    }

    public static boolean isEndOfBuffer() {
        return GameUtil.dataPos >= GameUtil.dataBuffer.length;
    }

    public static void setBuffer(final byte[] dataBuffer) {
        GameUtil.dataBuffer = dataBuffer;
        GameUtil.dataPos = 0;
    }

    /**
     * A failed check only prints a stack trace; execution continues.
     */
    static void check(final boolean b, final String s) {
        if (!b) {
            try {
                throw new Exception(s);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                ex.getMessage();
            }
        }
    }

    static int readIntoBuffer(final byte[] array) throws IOException {
        final int read = GameUtil.inputStream.read(array);
        GameUtil.bytesRead += read;
        return read;
    }

    public static int lerp(final long n, final long n2, final int n3, final int n4) {
        // The product is taken in long before dividing. For example, `lerp(5, 10, 0, 100)` = 0 +
        // 100·5/10 = 50. An n2 of 0 throws `ArithmeticException`.
        return (int)(n3 + (n4 - n3) * n / n2);
    }

    /**
     * Steps n toward n3 by |n2| without passing it. For example, (0, 3, 5) gives 3, (4, 3, 5)
     * clamps to 5, and (6, 3, 5) clamps to 5.
     */
    static float moveTowards(float n, final float n2, final float n3) {
        if (n != n3) {
            final boolean b = n < n3;
            final float abs = Math.abs(n2);
            float n6 = (b ? abs : -abs) + n;
            if (b && n6 >= n3) {
                n6 = n3;
            }
            n = b || !(n6 <= n3) ? n6 : n3;
        }
        return n;
    }

    /**
     * Integer form of `moveTowards`, with the same step and clamping rules.
     */
    static int moveTowardsInt(int n, final int n2, final int n3) {
        if (n != n3) {
            final boolean b = n < n3;
            final int abs = Math.abs(n2);
            int n5 = (b ? abs : -abs) + n;
            if (b && n5 >= n3) {
                n5 = n3;
            }
            n = b || n5 > n3 ? n5 : n3;
        }
        return n;
    }

    private static int minOfFour(final int n, final int n2, final int n3, final int n4) {
        int n5;
        if ((n5 = n) >= n2) {
            n5 = n2;
        }
        int n6;
        if ((n6 = n3) >= n4) {
            n6 = n4;
        }
        if (n5 < n6) {
            return n5;
        }
        return n6;
    }

    /**
     * Intersects the lines through (n,n2)-(n3,n4) and (n5,n6)-(n7,n8) in integer arithmetic,
     * writing x to array[0] and y to array[1]. It then requires the point to lie within both
     * segments' x and y ranges, inclusive.
     */
    public static boolean intersectSegments(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int[] array) {
        final int n9 = n - n3;
        final int n10 = n2 - n4;
        final int n11 = n5 - n7;
        final int n12 = n6 - n8;
        final int n13 = n10 * n3;
        final int n14 = n9 * n4;
        final int n15 = n12 * n7;
        final int n16 = n11 * n8;
        final int n17 = n10 * n11;
        final int n18 = n10 * (n15 - n16);
        final int n19 = n9 * n12;
        final int n20 = n12 * (n13 - n14);
        // Equal products mean parallel lines. In that case array is not written, and the range
        // check tests whatever the array already held.
        if (n17 != n19) {
            final int n21 = (n20 - n18) / (n17 - n19);
            int n22;
            // A vertical segment fixes x directly. Otherwise x is solved from the second line, or
            // from the first line when the second is horizontal (n12 == 0); the division
            // truncates.
            if (n == n3) {
                n22 = n;
            }
            else if (n5 == n7) {
                n22 = n5;
            }
            else if (n12 != 0) {
                n22 = (n11 * n21 - n16 + n15) / n12;
            }
            else {
                n22 = (n9 * n21 - n14 + n13) / n10;
            }
            array[0] = n22;
            array[1] = n21;
        }
        return isBetween(array[0], n, n3) && isBetween(array[0], n5, n7) && isBetween(array[1], n2, n4) && isBetween(array[1], n6, n8);
    }

    public static boolean rectsIntersect(final int[] array, final int[] array2) {
        // Rectangles are {left, top, right, bottom}. Edges that only touch count as intersecting.
        return array[0] <= array2[2] && array[1] <= array2[3] && array[2] >= array2[0] && array[3] >= array2[1];
    }

    public static boolean rectOverlapsShorts(final int[] array, final short[] array2) {
        return array[0] <= array2[2] && array[1] <= array2[3] && array[2] >= array2[0] && array[3] >= array2[1];
    }

    public static boolean pointInRect(final int n, final int n2, final int[] array) {
        // The comparisons are strict, so a point on an edge is outside.
        return n > array[0] && n < array[2] && n2 > array[1] && n2 < array[3];
    }

    public static void copyShorts(final short[] array, final short[] array2) {
        System.arraycopy(array, 0, array2, 0, array.length);
    }

    public static int indexOfShort(final short[] array, final int n) {
        for (int length = array.length, i = 0; i < length; ++i) {
            if (array[i] == n) {
                return i;
            }
        }
        // Returned when no element matches; otherwise the index of the first match is returned.
        return -1;
    }

    public static void removeElement(final int n, final int n2, final Object o) {
        Engine.assertTrue(n >= 0 && n < n2, "OutOfBounds");
        // Shifts the elements after index n left by one within the first n2 slots. The last slot
        // keeps its old value, so the caller must shrink its count. o must be an array, or
        // `arraycopy` throws.
        System.arraycopy(o, n + 1, o, n, n2 - n - 1);
    }

    /**
     * Replaces the value of the first "from=" parameter, up to the next '&' or the end of the
     * string. For example, ("a=1&from=x&b=2", "y") gives "a=1&from=y&b=2"; without "from=" an
     * unchanged copy is returned.
     */
    public static String replaceFromParam(final String s, final String s2) {
        final StringBuffer sb = new StringBuffer();
        final int index = s.indexOf("from=", 0);
        int n = 0;
        if (index >= 0) {
            sb.append(s.substring(0, index));
            n = s.indexOf("&", index);
            if (n < 0) {
                n = s.length();
            }
            sb.append("from=");
            sb.append(s2);
        }
        sb.append(s.substring(n));
        return sb.toString();
    }

    /**
     * Prints n/1000 (one or more digits) followed by ':' and two digits from the hundreds and tens
     * places. For example, 12345 gives "12:34" and 5678 gives "5:67".
     */
    public static String formatClock(long n) {
        final StringBuffer sb = new StringBuffer();
        if (n >= 10000L) {
            sb.append(n / 10000L);
            n %= 10000L;
        }
        sb.append(n / 1000L);
        final long n3 = n % 1000L;
        sb.append(':').append(n3 / 100L).append(n3 % 100L / 10L);
        return sb.toString();
    }

    /**
     * Fields are split at 600000, 60000, 10000, 1000, 100 and 10. For example, 754321 gives
     * "12:34:32". Only the first digit is unbounded.
     */
    public static String formatLongTime(final long n) {
        final StringBuffer sb = new StringBuffer();
        sb.append(n / 600000L);
        final long n2 = n % 600000L;
        sb.append(n2 / 60000L);
        final long n3 = n2 % 60000L;
        sb.append(':').append(n3 / 10000L);
        final long n4 = n3 % 10000L;
        sb.append(n4 / 1000L);
        final long n5 = n4 % 1000L;
        sb.append(':').append(n5 / 100L).append(n5 % 100L / 10L);
        return sb.toString();
    }

    /**
     * Same as `formatClock` except the leading field is always two digits: 5678 gives "05:67".
     */
    public static String formatShortTime(final long n) {
        final StringBuffer sb = new StringBuffer();
        sb.append(n / 10000L);
        final long n2 = n % 10000L;
        sb.append(n2 / 1000L);
        final long n3 = n2 % 1000L;
        sb.append(':').append(n3 / 100L).append(n3 % 100L / 10L);
        return sb.toString();
    }

    public static String padNumber(final int n, final int n2) {
        final StringBuffer sb = new StringBuffer();
        sb.append(n);
        // Left-pads with zeros to at least three characters, so 7 gives "007" and 1234 stays
        // "1234".
        while (sb.length() < 3) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Writes through the same cursor the readers use, so mixing reads and writes moves one shared
     * position.
     */
    public static void writeByte(final byte b) {
        GameUtil.dataBuffer[GameUtil.dataPos] = b;
        ++GameUtil.dataPos;
    }

    public static void writeInt(final int n) {
        // Most significant byte first, matching `readInt`.
        writeByte((byte)(n >>> 24));
        writeByte((byte)(n >> 16));
        writeByte((byte)(n >> 8));
        writeByte((byte)n);
    }

    public static void writeHeader(final short n) {
        writeByte((byte)0);
        writeByte((byte)11);
    }

    public static void drawLayer(final Sprite sprite, final int n, final int n2, final int n3, final int n4) {
        // Renders into `Engine.rgbBuffer` at offset 0,0 with clipping off; n2 and n3 become the
        // rotation coefficients. Nothing is drawn to screen here.
        drawRotatedLayer(sprite, n, sprite.getCurrentPalette(), 0, 0, n2, n3, 13);
    }

    public static void drawLayerClipped(final Sprite sprite, final int n, final q graphics, final int n2, final int n3, final int n4, final int n5, final int n6) {
        final int currentPalette = sprite.getCurrentPalette();
        // The flag must be set before the render so that the output is trimmed to the back buffer,
        // and it is cleared afterwards so later unclipped renders are unaffected.
        GameUtil.clipEnabled = true;
        if (drawRotatedLayer(sprite, n, currentPalette, n2, n3, n4, n5, 13)) {
            drawBuffer(graphics, n2, n3);
        }
        GameUtil.clipEnabled = false;
    }

    public static void drawBitmap(final Bitmap2 bitmap2, final int n, final int n2, final int n3, final int n4) {
        final int width = bitmap2.getWidth();
        final int height = bitmap2.getHeight();
        Engine.drawRegion(Engine.graphics, bitmap2, 0, 0, width, height, n, n2, n3, 3, true);
    }

    // Fixed-point shift by n2 bits, rounding half away from zero.
    private static int fixedRound(final int n, final int n2) {
        if (n >= 0) {
            return n + (1 << n2 - 1) >> n2;
        }
        return -(-n + (1 << n2 - 1) >> n2);
    }

    // Renders a rotated sprite module into Engine.rgbBuffer; returns false when clipping leaves nothing to draw.
    private static boolean drawRotatedLayer(final Sprite sprite, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        // The pixel source is the frame cache if present; otherwise the frame image's pixels,
        // copied into the shared `pixelBuffer`.
        int[] array = sprite.getFrameCache(n);
        if (array == null) {
            final Bitmap2 frameImage = sprite.getFrameImage(n, n2);
            if (frameImage == null) {
                array = (GameUtil.pixelBuffer = sprite.getFrameImagePixels(n, n2, GameUtil.pixelBuffer, 2, 0));
            }
            else {
                if (GameUtil.pixelBuffer == null || GameUtil.pixelBuffer.length < frameImage.getWidth() * frameImage.getHeight()) {
                    GameUtil.pixelBuffer = new int[frameImage.getWidth() * frameImage.getHeight()];
                }
                Engine.getRGB(frameImage, GameUtil.pixelBuffer, 0, frameImage.getWidth(), 0, 0, frameImage.getWidth(), frameImage.getHeight());
                array = GameUtil.pixelBuffer;
            }
        }
        final int moduleOffsetXRaw = sprite.getFrameX(n);
        final int moduleOffsetYRaw = sprite.getFrameY(n);
        final int moduleWidth = sprite.getFrameWidth(n);
        final int moduleHeight = sprite.getFrameHeight(n);
        final int n8 = moduleOffsetXRaw + moduleWidth;
        final int n9 = moduleOffsetYRaw + moduleHeight;
        int n10;
        if (n5 < 0) {
            n10 = -n5;
        }
        else {
            n10 = n5;
        }
        int n11;
        if (n6 < 0) {
            n11 = -n6;
        }
        else {
            n11 = n6;
        }
        // Width and height of the rotated bounding box, with n6 acting as the cosine and n5 as the
        // sine in 1 << n7 units. For example, n5=0, n6=8192 and a 10x4 module give 11x5; the +1
        // absorbs rounding.
        int n12 = (moduleWidth * n11 + moduleHeight * n10 >> n7) + 1;
        int n13 = (n11 * moduleHeight + n10 * moduleWidth >> n7) + 1;
        try {
            Thread.sleep(1L);
        }
        catch (Exception ex) {
        }
        // The minimum rotated y (fixedRound) and minimum rotated x (fixedRound2) over the module's
        // four corners give the box's top-left corner relative to the draw point.
        int fixedRound = fixedRound(minOfFour(-n5 * moduleOffsetXRaw + n6 * moduleOffsetYRaw, -n5 * n8 + n6 * moduleOffsetYRaw, -n5 * moduleOffsetXRaw + n6 * n9, -n5 * n8 + n6 * n9), n7);
        int fixedRound2 = fixedRound(minOfFour(moduleOffsetXRaw * n6 + moduleOffsetYRaw * n5, n8 * n6 + moduleOffsetYRaw * n5, moduleOffsetXRaw * n6 + n9 * n5, n8 * n6 + n9 * n5), n7);
        int n14 = n3 + fixedRound2;
        int n15 = n4 + fixedRound;
        if (GameUtil.clipEnabled) {
            // Rejects boxes wholly outside the back buffer. Trimming the left or top edge also
            // advances the rotated-space start, so the remaining pixels still sample the same
            // source points.
            if (n14 >= Engine.backBuffer.getWidth() || n14 + n12 <= 0 || n15 >= Engine.backBuffer.getHeight() || n15 + n13 <= 0) {
                return false;
            }
            if (n14 < 0) {
                fixedRound2 -= n14;
                n12 += n14;
                n14 = 0;
            }
            if (n14 + n12 > Engine.backBuffer.getWidth()) {
                n12 = Engine.backBuffer.getWidth() - n14;
            }
            if (n15 < 0) {
                fixedRound -= n15;
                n13 += n15;
                n15 = 0;
            }
            if (n15 + n13 > Engine.backBuffer.getHeight()) {
                n13 = Engine.backBuffer.getHeight() - n15;
            }
        }
        if (Engine.rgbBuffer == null || Engine.rgbBuffer.length < n12 * n13) {
            // Grows to 1.5 times the needed size so slightly larger later renders reuse the
            // buffer.
            Engine.rgbBuffer = new int[n12 * n13 * 3 / 2];
        }
        final int[] dn = Engine.rgbBuffer;
        int n18 = 0;
        for (int i = 0; i < n13; i++) {
            int n19 = 0;
            while (n19 < n12) {
                final int n20 = n19 + fixedRound2;
                final int n21 = i + fixedRound;
                // Inverse-rotates each destination pixel into module space. With n5=0 and n6=8192,
                // n22 reduces to n19, which is an identity copy. Pixels landing outside the module
                // are written as 0.
                final int n22 = fixedRound(n20 * n6 - n21 * n5, n7) - moduleOffsetXRaw;
                final int n23 = fixedRound(n20 * n5 + n21 * n6, n7) - moduleOffsetYRaw;
                if (n22 >= 0 && n22 < moduleWidth && n23 >= 0 && n23 < moduleHeight) {
                    dn[n18] = array[n22 + n23 * moduleWidth];
                }
                else {
                    dn[n18] = 0;
                }
                ++n19;
                ++n18;
            }
        }
        // Rows are packed with stride n12, and `drawBuffer` uses `lastWidth` as its scanline
        // length.
        GameUtil.lastOffsetX = n14 - n3;
        GameUtil.lastOffsetY = n15 - n4;
        GameUtil.lastWidth = n12;
        GameUtil.lastHeight = n13;
        return true;
    }

    public static void drawBuffer(final q graphics, final int n, final int n2) {
        Engine.drawRGB(graphics, Engine.rgbBuffer, 0, GameUtil.lastWidth, n + GameUtil.lastOffsetX, n2 + GameUtil.lastOffsetY, GameUtil.lastWidth, GameUtil.lastHeight, true, false, 0);
    }

    static {
        // The engine values read here are not stored.
        int seed = Engine.initialSeed;
        new Random();
        int seed2 = Engine.currentSeed;
    }
}
