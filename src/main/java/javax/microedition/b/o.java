package javax.microedition.b;

import android.view.View;

import java.util.ArrayList;

/**
 * Something the display can show: its Android view, its commands for the options menu, and the
 * size it is laid out for.
 */
public abstract class o {
    /** The commands shown in the options menu. */
    public ArrayList bdD = new ArrayList();
    public View view;
    protected final int width = 800;
    protected final int height = 480;
    private boolean resumed;
    private boolean focused;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The canvas this displayable is, or null. */
    public c AS() {
        return this instanceof c ? (c) this : null;
    }

    /** The screen size changed. */
    public void aQ(int w, int h) {
        sizeChanged(w, h);
        view.postInvalidate();
    }

    /**
     * The activity was resumed or paused (what 0) or gained or lost the window focus (what 1);
     * the displayable is shown while both hold.
     */
    public void k(int what, boolean on) {
        boolean shown = resumed && focused;
        if (what == 0) {
            resumed = on;
        } else {
            focused = on;
        }
        if (shown != (resumed && focused)) {
            if (shown) {
                hideNotify();
            } else {
                showNotify();
            }
        }
    }

    protected void sizeChanged(int w, int h) {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }
}
