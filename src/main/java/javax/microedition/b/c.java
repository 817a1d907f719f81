package javax.microedition.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A canvas: an Android view that scales the game's 800x480 picture to the screen and hands key
 * and touch events on to the game in its own coordinates and MIDP key codes (-1 up, -2 down,
 * -3 left, -4 right, -5 fire, '0'-'9', '*', '#').
 */
public abstract class c extends o {
    /** The canvas shown last. */
    public static c bcQ;
    private static float scaleX = 1.0f;
    private static float scaleY = 1.0f;
    private static boolean filter;
    private static boolean fitScreen;
    private static int backKey;
    private static int menuKey;

    /** The scale the picture is drawn at when it is not fitted to the screen. */
    public static void j(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    /** Whether the scaled picture is filtered. */
    public static void ar(boolean on) {
        filter = on;
    }

    /** Whether the picture is stretched to fill the screen. */
    public static void as(boolean on) {
        fitScreen = on;
    }

    /** The key code the back key sends. */
    public static void ge(int code) {
        backKey = code;
    }

    /** The key code the menu key sends. */
    public static void gf(int code) {
        menuKey = code;
    }

    protected c(Context context) {
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.save();
                canvas.scale(scaleX(), scaleY());
                canvas.setDrawFilter(filter ? new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG) : null);
                paint(new q(canvas, width, height));
                canvas.restore();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return a(event);
            }
        };
        view.setFocusable(true);
        bcQ = this;
    }

    protected abstract void paint(q g);

    /** Asks for the picture to be drawn again. */
    public void repaint() {
        view.postInvalidate();
    }

    private float scaleX() {
        return fitScreen && view.getWidth() > 0 ? view.getWidth() / (float) width : scaleX;
    }

    private float scaleY() {
        return fitScreen && view.getHeight() > 0 ? view.getHeight() / (float) height : scaleY;
    }

    /** Hands a key event on; false for keys the game has no code for. */
    public boolean a(KeyEvent event) {
        int code = codeOf(event.getKeyCode());
        if (code == 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                keyPressed(code);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            keyReleased(code);
        }
        return true;
    }

    private static int codeOf(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return -1;
            case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
            case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: return -5;
            case KeyEvent.KEYCODE_STAR: return '*';
            case KeyEvent.KEYCODE_POUND: return '#';
            case KeyEvent.KEYCODE_BACK: return backKey;
            case KeyEvent.KEYCODE_MENU: return menuKey;
            default: return 0;
        }
    }

    /** Hands a touch event on, each pointer by its id, in the game's coordinates. */
    public boolean a(MotionEvent event) {
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            int x = (int) (event.getX(i) / scaleX());
            int y = (int) (event.getY(i) / scaleY());
            int id = event.getPointerId(i);
            boolean own = i == event.getActionIndex();
            if (action == MotionEvent.ACTION_MOVE) {
                pointerDragged(x, y, id);
            } else if (own && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
                pointerPressed(x, y, id);
            } else if (own && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                    || action == MotionEvent.ACTION_CANCEL) {
                pointerReleased(x, y, id);
            }
        }
        return true;
    }

    protected void keyPressed(int code) {
    }

    protected void keyReleased(int code) {
    }

    protected void pointerPressed(int x, int y, int id) {
    }

    protected void pointerDragged(int x, int y, int id) {
    }

    protected void pointerReleased(int x, int y, int id) {
    }
}
