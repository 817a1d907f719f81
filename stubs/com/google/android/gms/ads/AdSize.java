// Stand-in for the ads SDK's ad size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize ZH = new AdSize(320, 50);
    public final int ZP;
    public final int ZQ;
    private final String name;

    public AdSize(int width, int height) {
        this(width, height, width + "x" + height + "_mb");
    }

    /**
     * Any sizes are accepted here; the library's constructor throws IllegalArgumentException for
     * invalid negative widths or heights.
     */
    public AdSize(int width, int height, String name) {
        this.ZP = width;
        this.ZQ = height;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
