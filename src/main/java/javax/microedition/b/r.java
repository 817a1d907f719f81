package javax.microedition.b;

import android.graphics.Bitmap;

/**
 * An image over an Android bitmap.
 */
public class r {
    public final Bitmap bitmap;

    public r(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An image of the given ARGB pixels; without processAlpha every pixel is opaque. */
    public static r b(int[] rgb, int width, int height, boolean processAlpha) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = processAlpha ? rgb[i] : rgb[i] | 0xFF000000;
        }
        return new r(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    /** A blank, opaque white, mutable image. */
    public static r aS(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        return new r(bitmap);
    }

    /** Copies the ARGB pixels of a region into rgb. */
    public void b(int[] rgb, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** A graphics drawing into this image. */
    public q id() {
        return new q(new android.graphics.Canvas(bitmap), getWidth(), getHeight());
    }
}
