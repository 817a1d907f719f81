/*
 * Wraps one javax.microedition.b.r object held in the public image field. The two static factories
 * build it through r's static methods b and aS, and every instance method forwards its call to
 * image.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public class Bitmap2 {

    public javax.microedition.b.r image;

    /**
     * Leaves image null, so image must be assigned before any instance method is called, since
     * each of them dereferences it.
     */
    public Bitmap2() {
    }

    public Bitmap2(final javax.microedition.b.r image) {
        this.image = image;
    }

    public static Bitmap2 createRGBImage(final int pixels[], final int width, final int height,
            final boolean transparent) {
        return new Bitmap2(javax.microedition.b.r.b(pixels, width, height, transparent));
    }

    public static Bitmap2 createImage(final int width, final int height) {
        return new Bitmap2(javax.microedition.b.r.aS(width, height));
    }

    public void drawRgb(final int [] pixels, final int offset, final int scanlength, final int x, final int y, final int width, final int height) 
    {
        image.b(pixels, offset, scanlength, x, y, width, height);
    }

    public int getHeight() {
        return image.getHeight();
    }
    
    public int getWidth() {
        return image.getWidth();
    }

    public javax.microedition.b.q getGraphics() {
        return image.id();
    }
}
