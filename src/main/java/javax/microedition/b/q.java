/*
 * Draws MIDP-style graphics on an Android canvas through one shared Paint, whose style each call
 * sets before drawing. The clip lives on the canvas save stack, above the save taken in the
 * constructor. Colours keep only their low 24 bits and are always drawn fully opaque. Anchored
 * draws shift the given point through anchored() according to the anchor bits.
 */
package javax.microedition.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Graphics over an Android canvas: colours are 0xRRGGBB, anchors and region transforms as in
 * MIDP (anchor 1 horizontal centre, 2 vertical centre, 8 right, 32 bottom; transform 2 mirror,
 * 1 mirror + 180, 3 rotate 180, 5 rotate 90, 6 rotate 270, 4 and 7 mirrored 270 and 90).
 */
public class q {
    public final Canvas canvas;
    private final Paint paint = new Paint();
    private final int baseSave;
    private int color;
    private int clipX, clipY, clipWidth, clipHeight;

    public q(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        baseSave = canvas.save();
        // The first clip covers the whole target, from 0,0 to width,height.
        setClip(0, 0, width, height);
        gh(0);
    }

    /** The colour as the display shows it. */
    public static int gj(int color) {
        return color & 0xFFFFFF;
    }

    /** Sets the colour. */
    public void gh(int color) {
        // Alpha bits in the argument are ignored: 0x80FF0000 is stored as 0xFF0000 and drawn as
        // opaque red.
        this.color = color & 0xFFFFFF;
        paint.setColor(0xFF000000 | color);
    }

    public int getColor() {
        return color;
    }

    /** Fills a rectangle. */
    public void s(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        paint.setStyle(Paint.Style.STROKE);
        // MIDP angles run counter-clockwise and Android's clockwise, so both are negated; start 0
        // with arc 90 draws the upper-right quarter.
        canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, false, paint);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        paint.setStyle(Paint.Style.FILL);
        // useCenter true fills a pie slice back to the centre instead of a chord.
        canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, paint);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /** Draws text in the current colour; anchor 64 (baseline) or 16 (top) vertically. */
    public void drawString(String text, int x, int y, int anchor) {
        paint.setStyle(Paint.Style.FILL);
        // Text is always 22 pixels high. For top or centre anchors the baseline goes 18 below the
        // box top: anchor 16 at y 100 draws at 118, and anchor 2 at y 100 draws at 107.
        paint.setTextSize(22);
        x = anchored(x, (int) paint.measureText(text), anchor, 1, 8);
        canvas.drawText(text, x, (anchor & 64) != 0 ? y : anchored(y, 22, anchor, 2, 32) + 18, paint);
    }

    public void drawImage(r image, int x, int y, int anchor) {
        drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
    }

    public void drawRegion(r image, int sx, int sy, int width, int height, int transform, int x, int y, int anchor) {
        // Transforms 4 to 7 turn the region by 90 degrees, so its box on screen swaps width and
        // height.
        int w = transform >= 4 ? height : width;
        int h = transform >= 4 ? width : height;
        x = anchored(x, w, anchor, 1, 8);
        y = anchored(y, h, anchor, 2, 32);
        // Maps region point (u, v) to (a*u + b*v + c, d*u + e*v + f) inside the w x h box.
        float[][] maps = {
            {1, 0, 0, 0, 1, 0}, {1, 0, 0, 0, -1, height}, {-1, 0, width, 0, 1, 0}, {-1, 0, width, 0, -1, height},
            {0, 1, 0, 1, 0, 0}, {0, -1, height, 1, 0, 0}, {0, 1, 0, -1, 0, width}, {0, -1, height, -1, 0, width}
        };
        // transform & 7 keeps the index inside the table. preTranslate moves the region origin to
        // 0,0 first, then the table mapping and the anchored position apply; transform 3 sends u 0
        // to width.
        float[] t = maps[transform & 7];
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {t[0], t[1], t[2] + x, t[3], t[4], t[5] + y, 0, 0, 1});
        matrix.preTranslate(-sx, -sy);
        canvas.save();
        // The matrix moves the whole bitmap, so this clip keeps the pixels outside the region out
        // of the box.
        canvas.clipRect(x, y, x + w, y + h);
        canvas.drawBitmap(image.bitmap, matrix, null);
        canvas.restore();
    }

    /** Draws ARGB pixels; without processAlpha they are opaque. */
    public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
        // Nothing is drawn for a zero or negative size, which would make createBitmap throw.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Pixels are copied row by row because scanlength may exceed width: offset 0, scanlength
        // 10 and width 4 read indices 0 to 3, then 10 to 13.
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = rgb[offset + row * scanlength + col];
                // Without processAlpha the alpha is forced to 0xFF, so 0x00123456 becomes
                // 0xFF123456.
                pixels[row * width + col] = processAlpha ? p : p | 0xFF000000;
            }
        }
        canvas.drawBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), x, y, null);
    }

    public void setClip(int x, int y, int width, int height) {
        // Restoring to the construction save drops the previous clip, so a larger clip can follow
        // a smaller one instead of narrowing it.
        canvas.restoreToCount(baseSave);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
    }

    public int getClipX() {
        return clipX;
    }

    public int getClipY() {
        return clipY;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    private static int anchored(int pos, int size, int anchor, int centre, int end) {
        // The centre bit wins over the end bit. With pos 100 and size 40, centre gives 80, end
        // gives 60, and neither bit gives 100.
        return (anchor & centre) != 0 ? pos - size / 2 : (anchor & end) != 0 ? pos - size : pos;
    }
}
